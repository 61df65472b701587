/*
 * Plain JUnit test of Exercise.buildMask fed with simple maps. The exercise is made with null and
 * 0.
 */
package ru.gardelix.russian.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ExerciseTest
{
    private static Map<String, String> word(String name, String charPos)
    {
        Map<String, String> word = new HashMap<>();
        word.put("name", name);
        word.put("char_pos", charPos);
        return word;
    }

    @Test
    public void maskReplacesTheLetterOrFollowsTheWord()
    {
        Exercise exercise = new Exercise(null, 0);

        // char_pos 1 replaces the letter at index 1 with "..". char_pos 4 equals the length of
        // "ключ", so ".." follows the word. A map without the keys makes buildMask return false.
        exercise.buildMask(word("вода", "1"));
        assertEquals("в..да", exercise.maskedWord);
        exercise.buildMask(word("ключ", "4"));
        assertEquals("ключ..", exercise.maskedWord);
        assertFalse(exercise.buildMask(new HashMap<String, String>()));
    }
}
