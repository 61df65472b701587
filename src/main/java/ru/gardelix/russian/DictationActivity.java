/*
 * Runs a two-choice spelling drill for one rule. onCreate loads up to UiHelper.maxItems words for
 * the intent's rule id, then showWord masks the word at exercise.wordIndex and puts its right
 * letter and its char_variant, in random order, on the two buttons. Each letter tap scores the
 * answer, writes a history row, adds it to answers, advances wordIndex and calls showWord again;
 * once the index passes the last word, showWord opens info dialog 4 with the collected answers.
 * The rule button opens dialog 3 for the rule. The database used is MainActivity.db, which
 * MainActivity.onCreate opens.
 */
package ru.gardelix.russian;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.gardelix.russian.d.Exercise;
import ru.gardelix.russian.e.HistoryDao;
import ru.gardelix.russian.f.UiHelper;

public class DictationActivity extends FragmentActivity implements View.OnClickListener
{
    /**
     * Static, so all instances share one pair of counters; every onCreate resets both to zero, and
     * each letter tap raises exactly one of them.
     */
    public static int rightCount;
    public static int wrongCount;

    private Exercise exercise;
    /**
     * One map per answered word: "answer_dialog" holds {written word, "1" or "0"} and "date" holds
     * the stored timestamp; the whole list goes to dialog 4 at the end.
     */
    private ArrayList<Map<String, Object>> answers = new ArrayList<>();
    private TextView wordText;
    private Button[] letterButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictation);

        rightCount = 0;
        wrongCount = 0;
        // A missing rule_id extra gives 0.
        exercise = new Exercise(MainActivity.db, getIntent().getLongExtra("rule_id", 0));
        exercise.loadWords(String.valueOf(UiHelper.maxItems));
        setTitle(exercise.rule.name);

        wordText = (TextView) findViewById(R.id.text_dictation_word);
        // Exactly two buttons, matching the two letters built in showWord; a third button would
        // make letters.get(i) go out of range.
        letterButtons = new Button[] {
                (Button) findViewById(R.id.button_letter_1), (Button) findViewById(R.id.button_letter_2)};
        for (Button button : letterButtons)
        {
            button.setOnClickListener(this);
        }
        findViewById(R.id.button_rule).setOnClickListener(this);

        showWord();
    }

    /**
     * Letter at the word's char_pos; '_' where no letter is written
     */
    private String rightLetter(Map<String, String> word)
    {
        String name = word.get("name");
        int pos = Integer.parseInt(word.get("char_pos"));
        // Example: for a three-letter name, char_pos 1 gives the second letter, and char_pos 3 or
        // more gives "_"; a pos below 3 that is negative would make substring throw.
        return pos < name.length() ? name.substring(pos, pos + 1) : "_";
    }

    private void showWord()
    {
        // End of the list, including an empty one: the summary dialog replaces the next word.
        if (exercise.wordIndex >= exercise.words.size())
        {
            UiHelper.showInfoDialog(this, 4, answers);
            return;
        }
        Map<String, String> word = exercise.words.get(exercise.wordIndex);
        exercise.buildMask(word);
        wordText.setText(exercise.maskedWord);

        List<String> letters = Arrays.asList(rightLetter(word), word.get("char_variant"));
        // Arrays.asList is fixed-size, but shuffle only swaps elements, so it works here; it keeps
        // the right letter off a fixed button.
        Collections.shuffle(letters);
        for (int i = 0; i < letterButtons.length; i++)
        {
            letterButtons[i].setText(letters.get(i));
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.button_rule)
        {
            ArrayList<Long> params = new ArrayList<>();
            params.add(exercise.rule.ruleId);
            UiHelper.showInfoDialog(this, 3, params);
            return;
        }
        // wordIndex is only advanced after this answer is recorded, so this is still the word on
        // screen.
        Map<String, String> word = exercise.words.get(exercise.wordIndex);
        String letter = ((Button) view).getText().toString();
        // The right letter may be "_", which matches a button showing "_".
        int result = letter.equals(rightLetter(word)) ? 1 : 0;
        if (result == 1)
        {
            rightCount++;
        }
        else
        {
            wrongCount++;
        }

        HistoryDao history = new HistoryDao(MainActivity.db);
        // Locale.ROOT keeps the digits and format the same on every device, so stored dates sort
        // as text.
        history.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        history.orfogrammId = exercise.rule.ruleId;
        history.wordId = Long.parseLong(word.get("id"));
        // Where the masked word marks the gap with "..", the chosen letter fills it; choosing "_"
        // then leaves the gap empty, because every "_" is removed afterwards.
        history.answer = exercise.maskedWord.replace("..", letter).replace("_", "");
        history.result = result;
        history.insertAnswer();

        Map<String, Object> answer = new HashMap<>();
        answer.put("answer_dialog", new String[] {history.answer, String.valueOf(result)});
        answer.put("date", history.date);
        answers.add(answer);

        // Advancing before showWord lets the last answer reach the end check and open the summary.
        exercise.wordIndex++;
        showWord();
    }
}
