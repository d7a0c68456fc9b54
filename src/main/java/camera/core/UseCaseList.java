/*
 * Keeps its own copy of a list of use cases and answers type queries over it. Membership and
 * filtering also accept subclasses, lookup needs the exact class, and the names can be listed as
 * readable text.
 */
package camera.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class UseCaseList {
    public final ArrayList useCases;

    public UseCaseList(ArrayList useCases) {
        // Copying the list means later changes to the caller's list do not affect this one; the
        // elements themselves are shared.
        this.useCases = new ArrayList(useCases);
    }

    /**
     * For instances of classes Foo and Bar this returns "Foo | Bar", and an empty list gives an
     * empty string.
     */
    public static String describeUseCases(UseCaseList useCaseList) {
        ArrayList names = new ArrayList();

        // Simple class names of the use cases
        for (Object useCase : useCaseList.useCases) {
            names.add(useCase.getClass().getSimpleName());
        }

        // Joined with " | "
        StringBuilder sb = new StringBuilder();
        Iterator iterator = names.iterator();

        while (iterator.hasNext()) {
            sb.append(iterator.next());

            if (iterator.hasNext()) {
                sb.append(" | ");
            }
        }

        return sb.toString();
    }


    public final boolean containsType(Class cls) {
        for (Object useCase : this.useCases) {
            // Subclasses count: isAssignableFrom is true when the element's class equals cls or
            // extends or implements it.
            if (cls.isAssignableFrom(useCase.getClass())) {
                return true;
            }
        }
        return false;
    }

    public final UseCase findByType(Class cls) {
        for (Object useCase : this.useCases) {
            // Unlike containsType, only an exact class match counts, so an instance of a subclass
            // is not found. The first match wins, and null means there is none.
            if (useCase.getClass() == cls) {
                return (UseCase) useCase;
            }
        }
        return null;
    }

    public final ArrayList filterByType(Class cls) {
        ArrayList filtered = new ArrayList();

        for (Object useCase : this.useCases) {
            if (cls.isAssignableFrom(useCase.getClass())) {
                // Each match is cast to UseCase, so a matching element that is not a UseCase
                // throws ClassCastException.
                filtered.add((UseCase) useCase);
            }
        }
        return filtered;
    }

}
