/*
 * Only the file name and modules can be set here; realm-java's builder also takes a schema
 * version, migration, encryption key and directory.
 */
package io.realm;

import io.realm.annotations.RealmModule;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for io.realm.RealmConfiguration (realm-java): names a Realm file in the app's data
 * directory (given to Realm.init) and the model classes it may hold.
 */
public class RealmConfiguration {

    private final File file;
    /** The classes the configuration's modules list, or null for every model class. */
    private final Set<Class<?>> schema;

    private RealmConfiguration(File file, Set<Class<?>> schema) {
        this.file = file;
        this.schema = schema;
    }

    File getFile() {
        return file;
    }

    Set<Class<?>> getSchema() {
        return schema;
    }

    public static class Builder {

        private final File directory;
        private String name = "default.realm";
        private Set<Class<?>> schema;

        public Builder() {
            this.directory = Realm.getDataDirectory();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        /**
         * Limits the Realm to the classes of the given @RealmModule objects (all model classes when
         * a module says allClasses).
         */
        public Builder modules(Object baseModule, Object... additionalModules) {
            Set<Class<?>> classes = new HashSet<Class<?>>();
            Object[] modules = new Object[additionalModules.length + 1];
            modules[0] = baseModule;
            System.arraycopy(additionalModules, 0, modules, 1, additionalModules.length);
            for (Object module : modules) {
                RealmModule annotation = module == null ? null : module.getClass().getAnnotation(RealmModule.class);
                if (annotation == null) {
                    throw new IllegalArgumentException(module + " is not a RealmModule. Add @RealmModule to the class definition.");
                }
                if (annotation.allClasses()) {
                    this.schema = null;
                    return this;
                }
                classes.addAll(Arrays.asList(annotation.classes()));
            }
            this.schema = classes;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name), schema);
        }
    }
}
