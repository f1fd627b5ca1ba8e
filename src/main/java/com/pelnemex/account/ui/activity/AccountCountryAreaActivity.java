package com.pelnemex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.core.account.R;
import lib.core.account.manager.CountryCodeManager;
import lib.core.account.ui.util.ActivityHelper;
import lib.core.account.ui.util.CountryAreaHelper;
import lib.core.account.ui.util.StatusBarHelper;
import lib.core.account.ui.view.TitleBarBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家地区选择界面
 */
public class AccountCountryAreaActivity extends AppCompatActivity {

    private TitleBarBinding binding;

    /**
     * Used only when the launching intent carries no "default_key" extra; readIntentExtras
     * overwrites it otherwise.
     */
    private String defaultCountryCode = "+86";
    private ListView countryListView;
    private EditText searchEditText;
    private List<CountryAreaHelper.Country> countryList;
    private CountryAdapter adapter;

    // 返回箭头的点击事件
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeActivity();
        }
    };

    public AccountCountryAreaActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_country_area);
        // Must run before initView, which selects the row matching defaultCountryCode.
        readIntentExtras();
        binding = TitleBarBinding.bind(findViewById(R.id.title_layout));
        searchEditText = (EditText) findViewById(R.id.et_search);
        countryListView = (ListView) findViewById(R.id.lv_country);
        initView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            String code = intent.getStringExtra("default_key");
            if (code != null) {
                defaultCountryCode = code;
            }
        }
    }

    /**
     * 国家地区adapter
     */
    private class CountryAdapter extends BaseAdapter {

        private List<CountryAreaHelper.Country> items;
        private LayoutInflater inflater;
        private CountryAreaHelper.Country selectedItem;

        public CountryAdapter(Context context) {
            items = new ArrayList<>();
            inflater = LayoutInflater.from(context);
        }

        public void addItems(List<CountryAreaHelper.Country> list) {
            items.addAll(list);
        }

        public void clearItems() {
            items.clear();
        }

        /**
         * Position indexes the currently shown, possibly filtered list; the chosen code is stored
         * both in CountryAreaHelper and through CountryCodeManager.
         */
        public void selectItem(int position) {
            selectedItem = items.get(position);
            CountryAreaHelper.setSelectedCode(selectedItem.code);
            // save country code
            CountryCodeManager.getInstance().saveCountryCode(selectedItem.code);
        }

        /**
         * Selects the first item whose code equals the given one; with no match nothing is
         * selected or saved. A null code throws here.
         */
        public void selectByCode(String code) {
            int i = 0;
            for (CountryAreaHelper.Country country : items) {
                if (code.equals(country.code)) {
                    selectItem(i);
                    break;
                }
                i++;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder holder;
            if (v == null) {
                // A recycled row keeps its ViewHolder in the tag, so findViewById runs once per
                // inflated row.
                v = inflater.inflate(R.layout.item_country_area, null, false);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            CountryAreaHelper.Country item = items.get(position);
            // Builds a row label such as "China (+86)".
            String title = (new StringBuilder(item.name)).append(" (").append(item.code).append(")").toString();
            // Selection is matched by name, not by object, so the mark survives the list being
            // refilled by filterCountries.
            boolean selected = selectedItem != null && selectedItem.name.equals(item.name);
            holder.nameText.setText(title);
            holder.nameText.setSelected(selected);
            holder.selectedIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            return v;
        }

        public class ViewHolder {

            TextView nameText;
            ImageView selectedIcon;

            public ViewHolder(View v) {
                nameText = (TextView) v.findViewById(R.id.tv_country_name);
                selectedIcon = (ImageView) v.findViewById(R.id.iv_selected);
            }
        }

    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    private void closeActivity() {
        ActivityHelper.finishActivity(this);
    }

    private void initView() {
        StatusBarHelper.setStatusBar(this, true);
        // 返回
        binding.backView.setOnClickListener(backClickListener);
        // 标题
        binding.actionText.setVisibility(View.INVISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.titleText.setText(R.string.account_country_area);
        // 国家
        countryList = CountryAreaHelper.loadCountries(this.getApplicationContext());
        adapter = new CountryAdapter(this);
        adapter.addItems(countryList);
        // Runs before the adapter is attached, while the list is still unfiltered, so positions
        // match countryList.
        adapter.selectByCode(defaultCountryCode);
        countryListView.setAdapter(adapter);
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectItem saves the code before the screen closes; the parent reads the result
                // from there, not from an intent result.
                adapter.selectItem(position);
                adapter.notifyDataSetChanged();
                closeActivity();
            }
        });
        // 搜索
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed range, so each keystroke filters
                // the full countryList from scratch.
                String keywords = searchEditText.getText().toString();
                filterCountries(keywords);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Empty input restores every country. Otherwise the keywords are lowercased and matched
     * against name and code with contains, which already covers startsWith; name matching is case
     * sensitive, so an upper-case initial in a name is not matched.
     */
    private synchronized void filterCountries(String keywords) {
        List<CountryAreaHelper.Country> filterList = new ArrayList<>();
        if (TextUtils.isEmpty(keywords)) {
            filterList.addAll(countryList);
        } else {
            keywords = keywords.toLowerCase();
            for (CountryAreaHelper.Country country : countryList) {
                if (country.name.startsWith(keywords) || country.name.contains(keywords)) {
                    filterList.add(country);
                } else if (country.code.startsWith(keywords) || country.code.contains(keywords)) {
                    filterList.add(country);
                }
            }
        }
        // Clearing and refilling the adapter keeps its list separate from countryList, which is
        // never modified.
        adapter.clearItems();
        adapter.addItems(filterList);
        adapter.notifyDataSetChanged();
    }

}
