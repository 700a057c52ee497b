/*
 * Base for a typed, observable setting. Subclasses supply get(), and set() passes the new value to
 * the registered observers.
 */
package de.renvivex.quizplattform.storage;

import java.util.ArrayList;
import java.util.List;

public abstract class PreferenceProperty<T> {

  private List<PreferencePropertyObserver<T>> mObservers = new ArrayList<>();

  public interface PreferencePropertyObserver<T> {
    void onNextValue(PreferenceProperty<T> preferenceProperty, T value);
  }

  public abstract T get();

  public void set(T value) {
    PreferencePropertyObserver<T>[] arr;
    // The list is copied under the lock and the callbacks run outside it, so an observer can add
    // or remove observers during a notification.
    synchronized (this) {
      arr = mObservers.toArray((PreferencePropertyObserver<T>[]) new PreferencePropertyObserver[mObservers.size()]);
    }

    // Observers are notified newest first.
    for (int i = arr.length - 1; i >= 0; i--) {
      arr[i].onNextValue(this, value);
    }
  }

  public synchronized void removeObserver(PreferencePropertyObserver<T> observer) {
    mObservers.remove(observer);
  }

  public synchronized void addObserver(PreferencePropertyObserver<T> observer) {
    mObservers.add(observer);
    // A new observer immediately receives the current value, while the lock is still held.
    observer.onNextValue(this, get());
  }
}
