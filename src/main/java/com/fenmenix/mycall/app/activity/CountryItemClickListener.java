/*
 * Returns the tapped country to the calling screen. It reads the entity at the clicked position,
 * puts it in a result intent under the country extra key with RESULT_OK, and closes the activity.
 */
package com.fenmenix.mycall.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.entity.CountryEntity;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CountryActivity activity;

    CountryItemClickListener(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        CountryEntity entity = activity.countryAdapter.getCountry(position);

        // 返回选中的国家
        Intent intent = new Intent();
        intent.putExtra("com.fenmenix.mycall.app.country", entity);
        activity.setResult(Activity.RESULT_OK, intent);

        // Finishing right after setResult hands the intent back to the activity that started this
        // one.
        activity.finish();
    }
}
