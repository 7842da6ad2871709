/*
 * All pools share one static question map. The constructor removes the keys it is given, and
 * pickRandomQuestion returns a random remaining entry, or null, recording in preferences whether
 * any are left.
 */
package com.bradeno.livewallpaper.lovelyparis;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class QuizPool 
{
	public static HashMap questions = new ParisQuizQuestions();
	
	public QuizPool(String questionNumbersStr) 
	{
		// Split on bare commas with no trimming, so "3, 4" removes "3" and " 4".
		String[] questionNumbers = questionNumbersStr.split(",");
		
		removeQuestions(questionNumbers);
	}
	
	private static void removeQuestions(String[] questionNumbers)
	{
	    for(int i = 0; i < questionNumbers.length; i++) 
	    	questions.remove(questionNumbers[i]);
	}
	
	public static String[] pickRandomQuestion() 
	{   
		String[] q = null;

		if(questions.size() > 0)
		{
			// Set all quiz questions done to false
			MainLWP.getInstance().putBooleanPref("bCompletedAllQuizQuestions", false);
			
			// Random number
			int randomInt = new Random().nextInt(questions.size());

			// Counter
			int j = 0;

			// Walks the keys up to position randomInt: with 5 entries and randomInt 2 it stops at
			// the third key.
			for(Iterator it = questions.keySet().iterator(); it.hasNext();)
			{
				String index = it.next().toString();

				if(j == randomInt)
				{
					q = (String[])questions.get(index);
					break;
				}

				j++;
			}
		}
		
		else
			// Set all quiz questions done to true
			MainLWP.getInstance().putBooleanPref("bCompletedAllQuizQuestions", true);
			
		return q;
	}
}
