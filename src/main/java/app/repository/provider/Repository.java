/*
 * Wraps a Dagger Lazy client, which creates its value only on the first get.
 */
package app.repository.provider;

import dagger.Lazy;

public final class Repository {
    private final Lazy client;

    public Repository(Lazy client) {
        this.client = client;
    }
}
