// Stand-in for Firestore's @Exclude annotation (firebase-firestore is not served by the registry
// here): it marks a property that Firestore's object mapping leaves out. Nothing in this build reads it.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
