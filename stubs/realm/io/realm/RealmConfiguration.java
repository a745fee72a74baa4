// Stand-in for Realm's RealmConfiguration (see Realm.java): the in-memory store has no schema
// versions, so there is nothing to migrate or delete.
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
