package inject;

import provide.ValueProvider;

/**
 * A provider that hands on to another, bound later.
 */
public interface DelegateProvider extends ValueProvider {
}
