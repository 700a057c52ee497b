/*
 * Observable whose subscribe behaviour depends on kind. Kind 0 runs a cloned Retrofit call and
 * emits its response. Kind 1 gets a publisher from GameShowRepositoryClient and subscribes the
 * observer to it. Kind 2 emits the elements of an array, and any other kind emits the items of a
 * List. Every kind except a successful kind 1 gives the observer a disposable before emitting, and
 * the array and list loops check it between items so that disposal stops emission.
 */
package rx.retrofit;

import androidx.activity.t_2;

import de.renvivex.quizplattform.ContentUpdateCallable;
import de.renvivex.quizplattform.GameShowRepositoryClient;

import empty.EmptyDisposable;

import errors.ErrorReporter;

import format.Strings;

import io.reactivex.internal.operators.observable.h_2;
import io.reactivex.internal.operators.observable.i_2;

import java.util.Iterator;
import java.util.List;

import retrofit2.o_2;
import retrofit2.x_2;

import util.common.Preconditions;

public final class SourceObservable extends io.reactivex.c_2 {
	public final int kind;
	public final Object source;

	public SourceObservable(int n, Object source) {
		this.kind = n;
		this.source = source;
	}

	@Override
	public final void g(io.reactivex.e observer) {
		switch(this.kind) {
		case 0:
			// Cloning gives each subscription its own call, so the call held in source can be
			// subscribed to again.
			retrofit2.c_2 call = ((o_2)this.source).clone();
			observer.d(new CallDisposable(call));

			// flag becomes true just before a is called, so an exception thrown during completion
			// is reported instead of being sent to onError after completion.
			boolean flag = false;
			try {
				o_2 httpcall = (o_2)call;
				x_2 retrofitresponse = httpcall.b();
				if(!httpcall.k()) {
					observer.e(retrofitresponse);
				}
				if(!httpcall.k()) {
					flag = true;
					observer.a();
				}
			} catch(Throwable error) {
				t_2.D(error);
				if(flag) {
					ErrorReporter.report(error);
				} else if(!((o_2)call).k()) {
					try {
						observer.onError(error);
					} catch(Throwable inner) {
						t_2.D(inner);
						ErrorReporter.report(new io.reactivex.exceptions.c_2(error, inner));
					}
				}
			}

			return;
		case 1:
			io.reactivex.d_2 publisher;
			try {
				publisher = GameShowRepositoryClient.runContentUpdate(((ContentUpdateCallable)this.source).update);
				Preconditions.requireNonNull(publisher, "null publisher supplied");
			} catch (Throwable e2) {
				t_2.D(e2);
				observer.d(EmptyDisposable.INSTANCE);
				observer.onError(e2);
				return;
			}

			((io.reactivex.c_2)publisher).f(observer);
			return;
		case 2:
			Object[] arr = (Object[])this.source;
			h_2 arrayDisposable = new h_2(observer, arr);
			observer.d(arrayDisposable);
			if(!arrayDisposable.f) {
				int len = arr.length;
				for(int i = 0; i < len; ++i) {
					if(arrayDisposable.g) {
						return;
					}
					Object val = arr[i];
					// A null element ends the stream with an error whose message is built from
					// "The ", the index and "th element is null"; the elements before it have
					// already been emitted.
					if(val == null) {
						arrayDisposable.c.onError(new NullPointerException(Strings.concat("The ", i, "th element is null")));
						return;
					}
					arrayDisposable.c.e(val);
				}
				if(!arrayDisposable.g) {
					arrayDisposable.c.a();
				}
			}
			return;
		default:
			EmptyDisposable emptydisposable = EmptyDisposable.INSTANCE;
			Iterator<?> iterator;
			boolean hasNext;
			// If creating the iterator or the first hasNext throws, the observer gets an empty
			// disposable and the error, as in kind 1.
			try {
				iterator = ((List<?>)this.source).iterator();
				hasNext = iterator.hasNext();
			} catch (Throwable e2) {
				t_2.D(e2);
				observer.d(emptydisposable);
				observer.onError(e2);
				return;
			}
			// An empty list completes at once, without creating an iterator disposable.
			if(!hasNext) {
				observer.d(emptydisposable);
				observer.a();
				return;
			}

			i_2 iteratorDisposable = new i_2(observer, iterator);
			observer.d(iteratorDisposable);
			if(!iteratorDisposable.f) {
				// Each pass takes one item, rejects null, emits it, then checks
				// iteratorDisposable.e again before calling hasNext, so disposal during emission
				// stops before the next iterator call.
				do {
					if(iteratorDisposable.e) {
						return;
					}
					Object val;
					try {
						val = iteratorDisposable.d.next();
						Preconditions.requireNonNull(val, "The iterator returned a null value");
					} catch (Throwable e2) {
						t_2.D(e2);
						iteratorDisposable.c.onError(e2);
						return;
					}
					iteratorDisposable.c.e(val);
					if(iteratorDisposable.e) {
						return;
					}

					try {
						if(!iteratorDisposable.d.hasNext()) {
							// A false hasNext leaves the loop so the stream can complete; an
							// exception from next or hasNext ends it with onError instead.
							break;
						}
					} catch (Throwable e2) {
						t_2.D(e2);
						iteratorDisposable.c.onError(e2);
						return;
					}
				} while(true);
				if(!iteratorDisposable.e) {
					iteratorDisposable.c.a();
				}
			}
			return;
		}
	}
}
