/*
 * Supplies Gson with the runtime type ImageEntity[] so that UserInfoTable can parse its
 * recent-picture JSON back into an array.
 */
package com.fenmenix.mycall.db;

import com.fenmenix.mycall.entity.ImageEntity;
import com.google.gson.reflect.TypeToken;

class RecentPicListTypeToken extends TypeToken<ImageEntity[]> {

    final UserInfoTable table;

    RecentPicListTypeToken(UserInfoTable table) {
        super();
        this.table = table;
    }

}
