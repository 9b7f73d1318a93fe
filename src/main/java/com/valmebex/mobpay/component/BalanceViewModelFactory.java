package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.balance.bankinfo.BankInfoPresenter;
import com.valmebex.mobpay.repository.ProfileRepository;

import d.b.b_2;

import f.a.a_2;

/**
 * Yields a BankInfoPresenter from AppModule.provideBalanceRepository. Its single input, named
 * paymentService, is a ProfileRepository.
 */
public final class BalanceViewModelFactory implements a_2 {
    private final AppModule module;

    private final a_2<ProfileRepository> paymentService;

    public BalanceViewModelFactory(AppModule module, a_2<ProfileRepository> paymentService) {
        this.module = module;
        this.paymentService = paymentService;
    }

    public static BalanceViewModelFactory create(AppModule module, a_2<ProfileRepository> paymentService) {
        return new BalanceViewModelFactory(module, paymentService);
    }

    public static BankInfoPresenter proxyProvideBalanceViewModel(AppModule instance,
            ProfileRepository paymentService) {
        return b_2.c(instance.provideBalanceRepository(paymentService));
    }

    @Override
    public BankInfoPresenter get() {
        // Every call reads the repository source and asks the module again.
        return proxyProvideBalanceViewModel(module, paymentService.get());
    }
}
