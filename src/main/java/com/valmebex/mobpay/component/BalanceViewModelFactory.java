/*
 * Supplies BankInfoPresenter instances by pulling a ProfileRepository from its Provider on each
 * get() and passing it to the module through the static proxy.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.balance.bankinfo.BankInfoPresenter;
import com.valmebex.mobpay.repository.ProfileRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a BankInfoPresenter from AppModule.provideBankInfoPresenter. Its single input is a
 * ProfileRepository.
 */
public final class BalanceViewModelFactory implements Provider<BankInfoPresenter> {
    private final AppModule module;

    private final Provider<ProfileRepository> profileRepository;

    public BalanceViewModelFactory(AppModule module, Provider<ProfileRepository> profileRepository) {
        this.module = module;
        this.profileRepository = profileRepository;
    }

    public static BalanceViewModelFactory create(AppModule module, Provider<ProfileRepository> profileRepository) {
        return new BalanceViewModelFactory(module, profileRepository);
    }

    public static BankInfoPresenter proxyProvideBankInfoPresenter(AppModule instance,
            ProfileRepository profileRepository) {
        // If provideBankInfoPresenter returns null, checkNotNullFromProvides throws a
        // NullPointerException instead of returning null.
        return Preconditions.checkNotNullFromProvides(instance.provideBankInfoPresenter(profileRepository));
    }

    @Override
    public BankInfoPresenter get() {
        // The repository Provider is asked on every call, so whether presenters share one
        // repository depends on that Provider's scoping.
        return proxyProvideBankInfoPresenter(module, profileRepository.get());
    }
}
