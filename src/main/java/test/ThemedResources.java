/*
 * Pairs a Resources object with a Theme so the pair can act as a value key: equals requires the
 * same runtime class, equal resources and equal themes, and hashCode combines both through
 * Objects.hash.
 */
package test;

import android.content.res.Resources;

import java.util.Objects;

/**
 * A key made of resources and a theme.
 */
public final class ThemedResources {
    public final Resources resources;
    public final Resources.Theme theme;

    public ThemedResources(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing exact classes keeps equals symmetric, since a subclass instance never matches
        // this class.
        Class<?> baseClass = getClass();
        Class<?> objectClass = obj.getClass();
        if (baseClass != objectClass) {
            return false;
        }
        ThemedResources other = (ThemedResources) obj;
        // resources must be non-null because equals is called on it; theme goes through
        // Objects.equals, so two null themes match.
        if (resources.equals(other.resources)) {
            if (Objects.equals(theme, other.theme)) {
                return true;
            } else
                return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(resources, theme);
    }
}
