/*
 * Captures a full generic type in canonical form along with its raw class, either from the type
 * argument of an anonymous subclass or from a given Type. Equality uses that canonical type, and
 * the hash is computed once at construction.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import gson.$Gson$Types;

public class TypeToken<T> {
        public final int hash;

        public final Type type;

        public final Class<? super T> rawType;

        /**
         * Accepts only a direct subclass written with a type argument, such as new
         * TypeToken<List<String>>() {}; a raw subclass gets the type-argument error, and a
         * subclass of a subclass gets the direct-subclass error.
         */
        public TypeToken() {
            Type genericSuperclass = getClass().getGenericSuperclass();

            if (genericSuperclass instanceof ParameterizedType) {
                ParameterizedType type = (ParameterizedType) genericSuperclass;

                if (type.getRawType() == TypeToken.class) {
                    this.type = $Gson$Types.canonicalize(type.getActualTypeArguments()[0]);
                    rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
                    // The hash is cached because the type is final, so hashCode stays consistent
                    // with equals.
                    this.hash = this.type.hashCode();
                    return;
                }
            } else if (genericSuperclass == TypeToken.class) {
                throw new IllegalStateException(
                        "TypeToken must be created with a type argument: new TypeToken<...>() {}; "
                                + "When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
            }

            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        }

        public TypeToken(Type type) {
            // null check
            type.getClass();
            this.type = $Gson$Types.canonicalize(type);
            rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
            hash = this.type.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            return obj instanceof TypeToken<?> && $Gson$Types.equals(type, ((TypeToken<?>) obj).type);
        }

        @Override
        public final int hashCode() {
            return hash;
        }

        @Override
        public final String toString() {
            return $Gson$Types.typeToString(type);
        }
    }
