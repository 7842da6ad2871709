/*
 * Calls the game's score window, the promo decoder and the question pool directly, with no engine
 * or screen. The service started by HostTestCase only backs the preferences these rules read and
 * write.
 */
package com.bradeno.livewallpaper.lovelyparis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradeno.support.Base36Decrypter;

import org.junit.Test;

/** The rules the jobs rest on: the game's score window, promo code decoding, the question pool. */
public class RulesTest extends HostTestCase {

  @Test
  public void scoreWindowAveragesTheLastFiveAndKeepsTheHighScore() {
    for (int distance : new int[] {4, 6, 8, 10, 12}) {
      // Until five distances are recorded, every score is 0 and nothing is stored.
      assertEquals(0, FlowerGame.recordScore(distance));
    }
    assertEquals(0, service.getIntPref("FlowerGameScore"));
    // The window 6, 8, 10, 12, 14 averages 10, giving a score of 90, which becomes the high score.
    assertEquals(90, FlowerGame.recordScore(14));
    assertEquals(90, service.getIntPref("FlowerGameScore"));
    // The window 8, 10, 12, 14, 100 averages 28.8, giving 72. The stored high score stays at 90.
    assertEquals(72, FlowerGame.recordScore(100));
    assertEquals(90, service.getIntPref("FlowerGameScore"));
  }

  @Test
  public void promoPairsDecodeAsSecondTimesFirstOver78() {
    assertEquals(71, Base36Decrypter.parseBase36("1Z"));
    assertEquals("1001010550", Base36Decrypter.decryptPair("26-GJZ4OM"));
    assertEquals("2", Base36Decrypter.decryptPair("4C-1"));
    assertEquals("0", Base36Decrypter.decryptPair("25-GJZ4OM"));
    // Input without a hyphen gives an empty string rather than an error.
    assertEquals("", Base36Decrypter.decryptPair("GJZ4OM"));
  }

  @Test
  public void questionPoolDropsCompletedQuestionsAndFlagsAllDone() {
    new QuizPool("3,7");
    // Leaving out ids 3 and 7 keeps 40 of the pool's 42 questions.
    assertEquals(40, QuizPool.questions.size());
    for (int i = 0; i < 100; i++) {
      String id = QuizPool.pickRandomQuestion()[0];
      assertFalse(id, id.equals("3") || id.equals("7"));
    }
    assertFalse(service.getBooleanPref("bCompletedAllQuizQuestions"));

    StringBuilder all = new StringBuilder("0");
    for (int i = 1; i < 42; i++) {
      all.append(',').append(i);
    }
    // Ids 0 to 41 are all completed, so the pick returns null and the all-done flag is stored.
    new QuizPool(all.toString());
    assertNull(QuizPool.pickRandomQuestion());
    assertTrue(service.getBooleanPref("bCompletedAllQuizQuestions"));
  }
}
