/*
 * One class that fills several roles, chosen by the constructor and by what target holds. It can
 * adapt an observer, turning Retrofit responses into bodies or HTTP errors. It can act as a menu
 * callback for P_2, append comma-separated numbers to a StringBuilder, or check text direction
 * with a DirectionAlgorithm. All roles share the terminated flag, and it means something different
 * in each: stop forwarding, a re-entry guard, a first-item marker, or the fallback direction. Each
 * method casts target to the type its own role needs.
 */
package rx.retrofit;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.t_2;
import androidx.appcompat.app.P_2;
import androidx.appcompat.view.menu.o_2;
import androidx.appcompat.view.menu.z_2;

import com.google.firebase.crashlytics.internal.metadata.i_2;
import com.google.firebase.crashlytics.internal.metadata.j;

import disposables.Disposable;

import errors.ErrorReporter;

import okhttp3.C_2;

import play.ipc.ApiException;

import resource.HandlerCallback;

import retrofit2.x_2;

import text.DirectionAlgorithm;
import text.TextDirectionHeuristics;

public final class ObserverAdapter implements io.reactivex.e, z_2, j {
	public final Object target;
	public boolean terminated;

	public ObserverAdapter(Object target) {
		this.target = target;
	}

	public ObserverAdapter() {
		this.target = new Handler(Looper.getMainLooper(), new HandlerCallback());
	}

	public ObserverAdapter(DirectionAlgorithm algorithm, boolean terminated) {
		this(algorithm);
		this.terminated = terminated;
	}

	public ObserverAdapter(StringBuilder builder) {
		this.target = builder;
		// Starts true, so the first number appended in f gets no leading separator.
		this.terminated = true;
	}

	@Override
	public final void a() {
		// Once an error response has set terminated, completion is not forwarded, so the
		// downstream observer does not see both onError and a.
		if (!this.terminated) {
			((io.reactivex.e)this.target).a();
		}

	}

	@Override
	public final void b(o_2 menu, boolean allMenusAreClosing) {
		P_2 actionBar = (P_2)this.target;
		if (!this.terminated) {
			// The flag guards against re-entry: a nested call to b made while the popups and panel
			// close returns at once.
			this.terminated = true;
			actionBar.a.a.dismissPopupMenus();
			actionBar.b.onPanelClosed(108, menu);
			this.terminated = false;
		}

	}

	public final boolean isTerminated() {
		return this.terminated;
	}

	@Override
	public final void d(Disposable disposable) {
		((io.reactivex.e)this.target).d(disposable);
	}

	@Override
	public final void e(Object value) {
		x_2 response = (x_2)value;
		io.reactivex.e observer = (io.reactivex.e)this.target;
		// When response.a.d() is true, only the body field b is forwarded. Otherwise terminated is
		// set first, so later a and onError calls are not forwarded. The error message is "HTTP "
		// followed by raw.e and raw.f, separated by a space.
		if (response.a.d()) {
			observer.e(response.b);
		} else {
			this.terminated = true;
			C_2 raw = response.a;
			ApiException error = new ApiException("HTTP " + raw.e + " " + raw.f);

			// If the downstream onError throws, both errors are combined and reported instead of
			// reaching the caller.
			try {
				observer.onError(error);
			} catch (Throwable inner) {
				t_2.D(inner);
				ErrorReporter.report(new io.reactivex.exceptions.c_2(error, inner));
			}
		}

	}

	@Override
	public final void f(i_2 entry, int value) {
		StringBuilder builder = (StringBuilder)this.target;
		// The first call clears the flag instead of writing a separator; values 3, 5 and 8
		// appended in turn give "3, 5, 8".
		if (this.terminated) {
			this.terminated = false;
		} else {
			builder.append(", ");
		}

		builder.append(value);
	}

	@Override
	public final boolean g(o_2 menu) {
		((P_2)this.target).b.onMenuOpened(108, menu);
		return true;
	}

	public final boolean isRtl(CharSequence sequence, int length) {
		// Rejects null text, a negative length, or a length past the end of the text.
		if (sequence == null || length < 0 || sequence.length() - length < 0) {
			throw new IllegalArgumentException();
		}
		DirectionAlgorithm algorithm = (DirectionAlgorithm)this.target;
		// With no algorithm, the flag given at construction is the answer.
		if (algorithm == null) {
			return this.isTerminated();
		}
		// 0 = right-to-left, 1 = left-to-right, 2 = no strong character seen yet
		int direction = 2;
		// The scan stops at the first strong character: "123abc" skips the digits and settles on
		// left-to-right at 'a', so the result is false.
		for (int i = 0; i < length && direction == 2; i++) {
			byte directionality = Character.getDirectionality(sequence.charAt(i));
			ObserverAdapter heuristic = TextDirectionHeuristics.defaultHeuristic;
			// 0, 14 and 15 are Character's left-to-right, LRE and LRO directionality values; 1, 2,
			// 16 and 17 are right-to-left, right-to-left Arabic, RLE and RLO.
			if (directionality == 0 || directionality == 14 || directionality == 15) {
				direction = 1;
			} else if (directionality == 1 || directionality == 2 || directionality == 16 || directionality == 17) {
				direction = 0;
			} else {
				direction = 2;
			}
		}
		if (direction == 0) {
			return true;
		}
		if (direction == 1) {
			return false;
		}
		// With no strong character in the first length characters, including when length is 0, the
		// result falls back to the flag.
		return this.isTerminated();
	}

	@Override
	public final void onError(Throwable error) {
		if (!this.terminated) {
			((io.reactivex.e)this.target).onError(error);
		} else {
			// An error that arrives after termination is not delivered; it is reported as the
			// cause of an AssertionError.
			Throwable assertion = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
			assertion.initCause(error);
			ErrorReporter.report(assertion);
		}

	}
}
