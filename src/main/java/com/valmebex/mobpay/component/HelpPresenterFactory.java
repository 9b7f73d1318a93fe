package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.help.ContactUsPresenter;
import com.valmebex.mobpay.repository.ContactUsRepository;

import d.b.b_2;

import f.a.a_2;

/**
 * Yields a ContactUsPresenter from AppModule.provideContactUsRepository, fed by a
 * ContactUsRepository source.
 */
public final class HelpPresenterFactory implements a_2 {
    private final AppModule module;

    private final a_2<ContactUsRepository> helpService;

    public HelpPresenterFactory(AppModule module, a_2<ContactUsRepository> helpService) {
        this.module = module;
        this.helpService = helpService;
    }

    public static HelpPresenterFactory create(AppModule module, a_2<ContactUsRepository> helpService) {
        return new HelpPresenterFactory(module, helpService);
    }

    public static ContactUsPresenter proxyProvideHelpPresenter(AppModule instance,
            ContactUsRepository helpService) {
        return b_2.c(instance.provideContactUsRepository(helpService));
    }

    @Override
    public ContactUsPresenter get() {
        // The repository source is read each time get() runs.
        return proxyProvideHelpPresenter(module, helpService.get());
    }
}
