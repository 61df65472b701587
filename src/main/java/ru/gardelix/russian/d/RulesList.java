package ru.gardelix.russian.d;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import ru.gardelix.russian.R;
import ru.gardelix.russian.fragment.ResultsFragment;
import ru.gardelix.russian.f.UiHelper;

/**
 * Создает список правил (орфограмм) для раздела Результаты
 */
public class RulesList implements AdapterView.OnItemClickListener {
    private ResultsFragment host;
    private ListView list;
    private ArrayList<Map<String, ?>> results;

    /**
     * Создает список правил для раздела Результаты и краткую статистику
     * @param aHost фрагмент, к которому привязан список
     * @param aList список правил
     */
    public RulesList(ResultsFragment aHost, ListView aList) {
        this.host = aHost;
        this.list = aList;
    }

    /**
     * Устанавливает настройки и заполняет данные списка
     * @param aResults данные для списка
     */
    public boolean setupList(ArrayList<Map<String, ?>> aResults) {
        // The adapter and the click handler share this list, so an item position is also an index
        // into results.
        this.results = aResults;

        boolean res = true;
        try {
            // Only "rule_name" is shown in each row. The rest of each map is used only by the
            // detail dialog.
            String[] fromRes = {"rule_name"};
            int[] toRes = {android.R.id.text1};
            SimpleAdapter adapter = new SimpleAdapter(
                this.host.getActivity(),
                this.results,
                android.R.layout.simple_list_item_1,
                fromRes,
                toRes
            ) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView text = (TextView)view.findViewById(android.R.id.text1);
                    // The text appearance is applied before the colour, because the appearance
                    // also sets a colour that would replace it.
                    TextViewCompat.setTextAppearance(text, android.R.style.TextAppearance_Medium);
                    text.setTextColor(ContextCompat.getColor(host.getActivity(), R.color.color_primary_text));
                    return view;
                }
            };

            this.list.setAdapter(adapter);
            this.list.setOnItemClickListener(this);
        } catch (Exception e) {
            // Failure is printed and returned as false. The list is then left without this adapter
            // or click listener.
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    /**
     * Обработчик нажатия на правило, открывает диалог с деталями
     * по нему
     * @param parent абстрактный класс для списка правил
     * @param view контейнер с элементами списка
     * @param position текущая позиция списка
     * @param id текущий идентификатор правила
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        ArrayList<Map<String, ?>> rowList = new ArrayList<>();
        // The position maps straight to a row of results only while the ListView has no header
        // views.
        rowList.add(this.results.get(position));
        UiHelper.showInfoDialog(this.host.getActivity(), 5, rowList);
    }
}
