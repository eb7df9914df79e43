// Stand-in for Realm (its native core can't load on the JVM): an in-memory store per database path, shared
// by every instance of that path for the life of the process.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Rows sit in plain lists per model class; where copies the current list, so its results stay
 * fixed rather than updating live as Realm's do.
 */
public class Realm {

    static File folder;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Map<Class<?>, List<RealmObject>>> stores = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> store;

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        folder = context.getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        synchronized (stores) {
            return new Realm(stores.computeIfAbsent(defaultConfiguration.path, path -> new HashMap<>()));
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (stores) {
            return new RealmQuery<>(new ArrayList<>((List<E>) store.getOrDefault(clazz, new ArrayList<>())));
        }
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (stores) {
            // Changes made before an exception here are kept, unlike Realm, which cancels the
            // transaction.
            transaction.execute(this);
        }
    }

    public void insertOrUpdate(RealmObject object) {
        List<RealmObject> rows = store.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = read(object, field.getName());
                rows.removeIf(row -> Objects.equals(read(row, field.getName()), key));
            }
        }
        rows.add(object);
    }

    public void close() {
    }

    static Object read(Object row, String fieldName) {
        try {
            Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }
}
