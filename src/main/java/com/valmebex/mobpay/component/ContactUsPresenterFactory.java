/*
 * Builds a ContactUsPresenter on request from a ContactUsRepository supplier and AppModule. get
 * fetches the repository, and the static method calls the module and rejects a null result.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.help.ContactUsPresenter;
import com.valmebex.mobpay.repository.ContactUsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a ContactUsPresenter from AppModule.provideContactUsPresenter, fed by a
 * ContactUsRepository source.
 */
public final class ContactUsPresenterFactory implements Provider<ContactUsPresenter> {
    private final AppModule module;

    /**
     * Held as a supplier rather than an instance, so the repository is fetched only when get runs.
     */
    private final Provider<ContactUsRepository> contactUsRepository;

    public ContactUsPresenterFactory(AppModule module, Provider<ContactUsRepository> contactUsRepository) {
        this.module = module;
        this.contactUsRepository = contactUsRepository;
    }

    public static ContactUsPresenterFactory create(AppModule module, Provider<ContactUsRepository> contactUsRepository) {
        return new ContactUsPresenterFactory(module, contactUsRepository);
    }

    /**
     * Static, so callers holding a repository can skip the factory; a null result from the module
     * makes Dagger's check throw a NullPointerException.
     */
    public static ContactUsPresenter proxyProvideContactUsPresenter(AppModule instance,
            ContactUsRepository contactUsRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideContactUsPresenter(contactUsRepository));
    }

    @Override
    public ContactUsPresenter get() {
        // The repository source is read each time get() runs.
        return proxyProvideContactUsPresenter(module, contactUsRepository.get());
    }
}
