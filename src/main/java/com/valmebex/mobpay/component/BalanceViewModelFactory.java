package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.balance.bankinfo.BankInfoPresenter;
import com.valmebex.mobpay.repository.ProfileRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a BankInfoPresenter from AppModule.provideBankInfoPresenter. Its single input, named
 * paymentService, is a ProfileRepository.
 */
public final class BalanceViewModelFactory implements Provider {
    private final AppModule module;

    private final Provider<ProfileRepository> paymentService;

    public BalanceViewModelFactory(AppModule module, Provider<ProfileRepository> paymentService) {
        this.module = module;
        this.paymentService = paymentService;
    }

    public static BalanceViewModelFactory create(AppModule module, Provider<ProfileRepository> paymentService) {
        return new BalanceViewModelFactory(module, paymentService);
    }

    public static BankInfoPresenter proxyProvideBalanceViewModel(AppModule instance,
            ProfileRepository paymentService) {
        return Preconditions.checkNotNullFromProvides(instance.provideBankInfoPresenter(paymentService));
    }

    @Override
    public BankInfoPresenter get() {
        // Every call reads the repository source and asks the module again.
        return proxyProvideBalanceViewModel(module, paymentService.get());
    }
}
