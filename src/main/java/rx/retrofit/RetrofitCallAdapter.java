/*
 * Retrofit call adapter that builds an Rx source for each call, starting from a SourceObservable
 * of kind 0 that runs the call. isAsync or isBody then wraps it in an ObservableWrapper of kind 1
 * or 0. The first true flag among isFlowable, isSingle, isCompletable and isResult picks the outer
 * wrapper; with none set, the observable is returned as is.
 */
package rx.retrofit;

import convert.ObservableConverter;

import io.reactivex.internal.operators.observable.j;
import io.reactivex.internal.operators.observable.q_2;

import java.lang.reflect.Type;

import retrofit2.o_2;

public final class RetrofitCallAdapter implements retrofit2.e {
	public final Type responseType;
	public final boolean isAsync;
	public final boolean isBody;
	public final boolean isFlowable;
	public final boolean isSingle;
	public final boolean isCompletable;
	public final boolean isResult;

	public RetrofitCallAdapter(Type responseType, boolean isAsync, boolean isBody, boolean isFlowable, boolean isSingle, boolean isCompletable, boolean isResult) {
		this.responseType = responseType;
		this.isAsync = isAsync;
		this.isBody = isBody;
		this.isFlowable = isFlowable;
		this.isSingle = isSingle;
		this.isCompletable = isCompletable;
		this.isResult = isResult;
	}

	@Override
	public final Type a() {
		return this.responseType;
	}

	@Override
	public final Object d(o_2 call) {
		SourceObservable source = new SourceObservable(0, call);
		io.reactivex.c_2 observable = source;
		// isAsync takes priority over isBody; with neither set, observers receive the raw response
		// objects that the source emits.
		if (this.isAsync) {
			observable = new ObservableWrapper(source, 1);
		} else if (this.isBody) {
			observable = new ObservableWrapper(source, 0);
		}

		if (this.isFlowable) {
			// The flags are checked in order, so isFlowable overrides the rest, and isResult only
			// matters when the three before it are false.
			return observable.h(5);
		} else if (this.isSingle) {
			return new ObservableConverter(3, observable);
		} else if (this.isCompletable) {
			return new q_2(observable);
		} else {
			return this.isResult ? new j(observable) : observable;
		}
	}
}
