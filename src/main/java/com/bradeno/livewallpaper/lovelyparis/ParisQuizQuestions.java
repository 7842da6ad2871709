/*
 * Holds a fixed set of Paris and France trivia questions in a map from string id to a
 * three-element array. The constructor fills in every entry. Each value repeats its own key as
 * element 0, so a caller holding only the array still has the id. Because the map is a HashMap,
 * iterating it gives no guaranteed order, so a caller wanting a particular question looks it up by
 * its id string.
 */
package com.bradeno.livewallpaper.lovelyparis;

import java.util.HashMap;

// Quiz entries keyed by id: { id, question, comma-separated accepted answers }
final class ParisQuizQuestions extends HashMap<String, String[]>
{
/**
 * Runs every put in sequence, leaving 42 entries under keys "0" through "41" with no gaps, so a
 * key made from any int in that range finds an entry. A later put with an existing key would
 * replace the earlier array rather than add a second one.
 */
ParisQuizQuestions()
{
// Key and element 0 must stay equal when an entry is added or renumbered, and nothing here checks
// that they match.
put("0", new String[] {"0", "What is largest city in France?", "Paris"} );
put("1", new String[] {"1", "Which engineer built the Eiffel tower?", "Gustave Eiffel"} );
put("2", new String[] {"2", "When was the Eiffel tower built?", "1889"} );
// The answer field splits on commas into alternatives, here two, so an accepted answer cannot
// itself contain a comma.
put("3", new String[] {"3", "What is the highest mountain in Western Europe?", "Mont Blanc,Monte Bianco"} );
put("4", new String[] {"4", "What is the country code for France?", "33"} );
put("5", new String[] {"5", "What is the currency of France?", "Euro,Euro Dollar,European Dollar"} );
put("6", new String[] {"6", "What is the national language of Canada?", "French"} );
put("7", new String[] {"7", "What is the official language of the United Nations?", "French"} );
put("8", new String[] {"8", "What is the largest nation in Europe?", "France"} );
put("9", new String[] {"9", "In what year was the Statue of Liberty gifted to the US?", "1886"} );
// Numeric answers are stored as text, and this one lists both the digit and the word form, so
// splitting "3,Three" gives "3" and "Three".
put("10", new String[] {"10", "How many times has France hosted the summer olympics?", "3,Three"} );
put("11", new String[] {"11", "In which city is the European Space Agency (ESA) is based?", "Paris"} );
put("12", new String[] {"12", "What is the name of the tribe that founded Paris?", "Parisii,Parisii Tribe"} );
put("13", new String[] {"13", "In what century did Gothic Art originate?", "12th,12,twelfth"} );
put("14", new String[] {"14", "What is the national anthem of France?", "La Marseillaise"} );
put("15", new String[] {"15", "What shape does France resemble?", "Hexagon"} );
put("16", new String[] {"16", "What is Europe's most popular theme park?", "Disneyland Paris,Paris Disneyland"} );
put("17", new String[] {"17", "What is the national airline of france?", "Air France"} );
put("18", new String[] {"18", "Which brothers created cinema in 1895?", "Lumiere,Lumiere Brothers"} );
put("19", new String[] {"19", "What is the most popular sport in france?", "Football,Soccer"} );
put("20", new String[] {"20", "Where are the headquarters of Airbus?", "Toulouse"} );
put("21", new String[] {"21", "Which town is the Millau Viaduct located?", "Millau"} );
put("22", new String[] {"22", "Names of generals are written on the inside of which famous french landmark?", "Arc de Triomphe,The Arch of Triumph,Triumphal Arch"} );
// Commas in the question text, as here, are harmless because only element 2 is treated as a
// comma-separated list.
put("23", new String[] {"23", "What is the tallest structure in france?", "Longwave transmitter,Longwave transmitter Allouise,Allouis transmitter,HWU transmitter"} );
put("24", new String[] {"24", "Which city does the Tour de France end at?", "Paris"} );
put("25", new String[] {"25", "What is France's most famous cathedral?", "Notre Dame,Notre Dame Cathedral"} );
put("26", new String[] {"26", "What creatures sits on the towers of the Notre Dame?", "Gargoyles,Chimeras"} );
put("27", new String[] {"27", "What is the Lourvre museum's most famous artwork?", "Mona Lisa"} );
put("28", new String[] {"28", "What does 'Notre Dame' translate to in english?", "Our lady,Our Lady of Paris"} );
put("29", new String[] {"29", "What river is Paris situated on?", "Seine,Seine River"} );
put("30", new String[] {"30", "What is the english name given to the French National Holiday?", "Bastille,Bastille Day"} );
put("31", new String[] {"31", "What famous Paris street is home to the Place de la Concorde and Arc de Triomphe?", "Champs-Elysees,Champs Elysees,Champs-\ufffdlys\ufffdes,Avenue des Champs-\ufffdlys\ufffdes"} );
put("32", new String[] {"32", "What famous Paris square has an obelisk in front of it?", "Concorde Square,Place de la Concorde"} );
// Five alternatives here, the longest list, each a different wording of the same name.
put("33", new String[] {"33", "What is the name of the obelisk in front of Place de la Concorde?", "Luxor,The Obelisk of Luxor,Obelisk of Luxor,Luxor Obelisk,The Luxor Obelisk"} );
put("34", new String[] {"34", "From which temple did the Obelisk in Place de la Concorde, originate from?", "Luxor,Luxor Temple,The Temple of Luxor"} );
put("35", new String[] {"35", "What is the name of the french daredevil spiderman?", "Alain Robert,Alain Robert Philippe"} );
put("36", new String[] {"36", "How many attempts did Alain Robert make, before he reached the top of the Petronas Towers?", "3,Three"} );
put("37", new String[] {"37", "Who commissioned the Arc de Triomphe?", "Napoleon Bonaparte"} );
put("38", new String[] {"38", "What kind of trees line the Champs-Elysees?", "Chestnut,Chestnut Trees,Horse-Chestnut,Horse-Chestnut Trees"} );
put("39", new String[] {"39", "What spherical theatre is located Paris?", "La Geode,The Geode,Geode"} );
put("40", new String[] {"40", "Claude Monet is a french artist of which style?", "Impressionism"} );
put("41", new String[] {"41", "Who was the first woman to reach the sumit of Mont Blanc?", "Marie Paradis"} );
}
}
