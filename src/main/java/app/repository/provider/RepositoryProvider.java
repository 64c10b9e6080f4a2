/*
 * Dagger factory that builds a new Repository on each get, giving it a Lazy over the single
 * injected provider.
 */
package app.repository.provider;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class RepositoryProvider implements Factory {
    private final Provider provider;

    public RepositoryProvider(Provider provider) {
        this.provider = provider;
    }

    public static RepositoryProvider create(Provider provider) {
        return new RepositoryProvider(provider);
    }

    public static Repository createRepository(Lazy client) {
        return new Repository(client);
    }

    @Override
    public Repository get() {
        // DoubleCheck.lazy calls the provider on the first Lazy.get and reuses that value; each
        // call here makes a fresh Lazy.
        return createRepository(DoubleCheck.lazy(this.provider));
    }
}
