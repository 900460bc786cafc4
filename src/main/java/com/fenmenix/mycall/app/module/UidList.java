/*
 * A list of uids that is created holding one entry, the same uid that is kept in the field.
 */
package com.fenmenix.mycall.app.module;

import java.util.ArrayList;

final class UidList extends ArrayList<String> {
    final  String uid;
    UidList(String uid){ this.uid = uid; add(uid);}
}
