/*
 * Supplies a ListView with a fixed set of country rows, each showing an icon, a localized name and
 * a number string. The constructor fills the list once through loadCountries, which builds the
 * entries from resources and sorts them by the pinyin of their names. The positions used by
 * getView, getItem and getCountry all refer to that sorted order.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.entity.CountryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryListAdapter extends BaseAdapter {
    private Context context;
    private List<CountryEntity> countries = new ArrayList<CountryEntity>();

    /**
     * Loads the countries right away so the adapter has rows before the first getCount call.
     */
    public CountryListAdapter(Context context) {
        this.context = context;
        loadCountries();
    }

    /**
     * Positions follow the sorted order, not the order in which the entries are created.
     */
    public CountryEntity getCountry(int position) {
        return countries.get(position);
    }

    /**
     * Builds thirteen entries from drawable and string resources, appends them, then sorts.
     * Nothing is cleared first, so each extra call adds another thirteen rows.
     */
    public void loadCountries() {
        CountryEntity china = new CountryEntity(R.drawable.china, context.getResources().getString(R.string.china), "+86",
                "0086");
        CountryEntity india = new CountryEntity(R.drawable.india, context.getResources().getString(R.string.india), "+91",
                "0091");
        CountryEntity macao = new CountryEntity(R.drawable.macao, context.getResources().getString(R.string.macao), "+853",
                "00853");
        CountryEntity korea = new CountryEntity(R.drawable.korearepublic,
                context.getResources().getString(R.string.korearepublic), "+82", "0082");
        CountryEntity unitedstates = new CountryEntity(R.drawable.unitedstates,
                context.getResources().getString(R.string.unitedstates), "+1", "001");
        CountryEntity hongkong = new CountryEntity(R.drawable.hongkong, context.getResources().getString(R.string.hongkong),
                "+852", "00852");
        CountryEntity taiwan = new CountryEntity(R.drawable.taiwan, context.getResources().getString(R.string.taiwan),
                "+886", "00886");
        CountryEntity australia = new CountryEntity(R.drawable.australia, context.getResources().getString(R.string.australia),
                "+61", "0061");
        CountryEntity canada = new CountryEntity(R.drawable.canada, context.getResources().getString(R.string.canada), "+1",
                "001");
        CountryEntity japan = new CountryEntity(R.drawable.japan, context.getResources().getString(R.string.japan), "+81",
                "0081");
        CountryEntity uk = new CountryEntity(R.drawable.unitedkingdom,
                context.getResources().getString(R.string.unitedkingdom), "+44", "0044");
        CountryEntity france = new CountryEntity(R.drawable.france, context.getResources().getString(R.string.france),
                "+33", "0033");
        CountryEntity germany = new CountryEntity(R.drawable.germany, context.getResources().getString(R.string.germany),
                "+49", "0049");
        // The order of these adds does not affect what is shown, because the sort below reorders
        // the whole list.
        countries.add(china);
        countries.add(india);
        countries.add(macao);
        countries.add(korea);
        countries.add(unitedstates);
        countries.add(hongkong);
        countries.add(taiwan);
        countries.add(australia);
        countries.add(canada);
        countries.add(japan);
        countries.add(uk);
        countries.add(france);
        countries.add(germany);
        // 使用旧版归并排序，避免比较器不满足约定时抛出异常
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        final CompareByNamePinyin comparator = new CompareByNamePinyin(this);
        // Sorting uses the localized names, so the final order can differ between device
        // languages.
        Collections.sort(countries, comparator);
    }

    @Override
    public int getCount() {
        return countries == null ? 0 : countries.size();
    }

    @Override
    public Object getItem(int position) {
        return getCountry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryEntity data = countries.get(position);
        CountryViewHolder holder;
        // A new row inflates the country layout and caches its three child views in the tag.
        // Recycled rows reuse them, which works because every row shares one layout.
        if (convertView == null) {
            holder = new CountryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_country_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.countryName = (TextView) convertView.findViewById(R.id.tv_country);
            holder.countryCode = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
        }
        // Every field is set on each call, so a recycled row never shows the previous country's
        // values.
        CacheImageLoader.getInstance(context).showResourceImage(holder.icon, data.getIconResId());
        holder.countryName.setText(data.getName());
        holder.countryCode.setText(data.getShowNum());
        return convertView;
    }

}
