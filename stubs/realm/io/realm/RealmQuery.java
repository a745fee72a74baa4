// Stand-in for Realm's RealmQuery (see Realm.java): filters the in-memory store by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // Filled once here, unlike Realm, whose results update live as the store changes.
        RealmResults<E> results = new RealmResults<>(realm, clazz);
        for (Object row : realm.table(clazz)) {
            boolean matches = true;
            for (int i = 0; i < fields.size(); i++) {
                // A null value throws here, whereas Realm matches null fields.
                matches &= values.get(i).equals(Realm.value(fields.get(i), row));
            }
            if (matches) {
                results.add((E) row);
            }
        }
        return results;
    }

    /** The first match, or null when nothing matches. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
