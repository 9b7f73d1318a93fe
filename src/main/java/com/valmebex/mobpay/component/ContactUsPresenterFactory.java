package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.help.ContactUsPresenter;
import com.valmebex.mobpay.repository.ContactUsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a ContactUsPresenter from AppModule.provideContactUsPresenter, fed by a
 * ContactUsRepository source.
 */
public final class ContactUsPresenterFactory implements Provider {
    private final AppModule module;

    private final Provider<ContactUsRepository> helpService;

    public ContactUsPresenterFactory(AppModule module, Provider<ContactUsRepository> helpService) {
        this.module = module;
        this.helpService = helpService;
    }

    public static ContactUsPresenterFactory create(AppModule module, Provider<ContactUsRepository> helpService) {
        return new ContactUsPresenterFactory(module, helpService);
    }

    public static ContactUsPresenter proxyProvideHelpPresenter(AppModule instance,
            ContactUsRepository helpService) {
        return Preconditions.checkNotNullFromProvides(instance.provideContactUsPresenter(helpService));
    }

    @Override
    public ContactUsPresenter get() {
        // The repository source is read each time get() runs.
        return proxyProvideHelpPresenter(module, helpService.get());
    }
}
