/*
 * Holds a title, license and url as one immutable value with field-by-field equality, a matching
 * hash and a readable text form.
 */
package dev.bg.octo.ui.screens.credits;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class Library {
    public final String title;
    public final String license;
    public final String url;

    public Library(String title, String license, String url) {
        this.title = title;
        this.license = license;
        this.url = url;
    }

    /**
     * Compares title, license and url in that order and stops at the first mismatch; areEqual
     * treats two nulls as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Library)) {
            return false;
        }
        Library library = (Library) obj;
        if (!Intrinsics.areEqual(this.title, library.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.license, library.license)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, library.url)) {
            return false;
        }
        return true;
    }

    /**
     * Gives (title*31 + license)*31 + url over the String hashes, so hashes 1, 2 and 3 give 1026;
     * a null field throws NullPointerException here.
     */
    public final int hashCode() {
        return this.url.hashCode() + ((this.license.hashCode() + this.title.hashCode() * 31) * 31);
    }

    /**
     * Gives a string such as Library(title=a, license=b, url=c).
     */
    public final String toString() {
        String title = this.title;
        String license = this.license;
        String url = this.url;
        StringBuilder sb = new StringBuilder("Library(title=");
        sb.append(title);
        sb.append(", license=");
        sb.append(license);
        sb.append(", url=");
        sb.append(url);
        sb.append(')');
        return sb.toString();
    }
}
