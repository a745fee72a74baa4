// Stand-in for Realm's RealmResults (see Realm.java): a query's matches, which can be deleted.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Removes every object of these results from the store; must run inside a transaction. */
    public boolean deleteAllFromRealm() {
        realm.delete(clazz, this);
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
