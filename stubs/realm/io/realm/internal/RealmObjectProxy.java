// Stand-in for Realm's RealmObjectProxy (see ../Realm.java): the interface of the managed proxies
// that Realm's bytecode transformer generates; the in-memory store has none.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
