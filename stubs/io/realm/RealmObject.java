// Stand-in for Realm (its native core can't load on the JVM): base class of the stored models.
package io.realm;

public abstract class RealmObject {
}
