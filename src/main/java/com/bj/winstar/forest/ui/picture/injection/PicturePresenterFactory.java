/*
 * Builds a new PicturePresenter on every get(): it takes the two repositories from their
 * providers, passes them to the constructor and lets the members injector fill the rest before
 * returning the instance.
 */
package com.bj.winstar.forest.ui.picture.injection;

import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link PicturePresenter}.
 */
public final class PicturePresenterFactory implements Factory {
  /**
   * Applied to each new presenter after construction; MembersInjectors.injectMembers returns the
   * same instance it was given.
   */
  private final MembersInjector<PicturePresenter> membersInjector;

  private final Provider<ForestRepository> pictureServiceProvider;

  private final Provider<FileRepository> uploadServiceProvider;

  public PicturePresenterFactory(
      MembersInjector<PicturePresenter> membersInjector,
      Provider<ForestRepository> pictureServiceProvider,
      Provider<FileRepository> uploadServiceProvider) {
    // Assertions only run when enabled in the JVM, so these null checks may be skipped.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pictureServiceProvider != null;
    this.pictureServiceProvider = pictureServiceProvider;
    assert uploadServiceProvider != null;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public Object get() {
    // No caching: each call yields a separate presenter with repositories fetched anew from the
    // providers.
    return newPresenter();
  }

  public PicturePresenter newPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new PicturePresenter(
            pictureServiceProvider.get(), uploadServiceProvider.get()));
  }

  public static Factory<PicturePresenter> create(
      MembersInjector<PicturePresenter> membersInjector,
      Provider<ForestRepository> pictureServiceProvider,
      Provider<FileRepository> uploadServiceProvider) {
    // Same as calling the constructor, typed as a Factory of PicturePresenter.
    return new PicturePresenterFactory(membersInjector, pictureServiceProvider, uploadServiceProvider);
  }
}
