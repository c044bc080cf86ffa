// Stand-in for DataFixerUpper's Products (not the real library): the field groups RecordCodecBuilder.Instance.group returns.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function8;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class Products {
	private Products() {}

	public record P1<F, T1>(RecordCodecBuilder<?, T1> t1) {
		public <R> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<R> instance, Function<T1, R> f) {
			return instance.build(List.of(t1), a -> f.apply((T1) a[0]));
		}
	}

	public record P2<F, T1, T2>(RecordCodecBuilder<?, T1> t1, RecordCodecBuilder<?, T2> t2) {
		public <R> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<R> instance, BiFunction<T1, T2, R> f) {
			return instance.build(List.of(t1, t2), a -> f.apply((T1) a[0], (T2) a[1]));
		}
	}

	public record P3<F, T1, T2, T3>(RecordCodecBuilder<?, T1> t1, RecordCodecBuilder<?, T2> t2, RecordCodecBuilder<?, T3> t3) {
		public <R> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<R> instance, Function3<T1, T2, T3, R> f) {
			return instance.build(List.of(t1, t2, t3), a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2]));
		}
	}

	public record P4<F, T1, T2, T3, T4>(RecordCodecBuilder<?, T1> t1, RecordCodecBuilder<?, T2> t2, RecordCodecBuilder<?, T3> t3, RecordCodecBuilder<?, T4> t4) {
		public <R> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<R> instance, Function4<T1, T2, T3, T4, R> f) {
			return instance.build(List.of(t1, t2, t3, t4), a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
		}
	}

	public record P5<F, T1, T2, T3, T4, T5>(RecordCodecBuilder<?, T1> t1, RecordCodecBuilder<?, T2> t2, RecordCodecBuilder<?, T3> t3, RecordCodecBuilder<?, T4> t4, RecordCodecBuilder<?, T5> t5) {
		public <R> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<R> instance, Function5<T1, T2, T3, T4, T5, R> f) {
			return instance.build(List.of(t1, t2, t3, t4, t5), a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]));
		}
	}

	public record P6<F, T1, T2, T3, T4, T5, T6>(RecordCodecBuilder<?, T1> t1, RecordCodecBuilder<?, T2> t2, RecordCodecBuilder<?, T3> t3, RecordCodecBuilder<?, T4> t4, RecordCodecBuilder<?, T5> t5, RecordCodecBuilder<?, T6> t6) {
		public <R> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<R> instance, Function6<T1, T2, T3, T4, T5, T6, R> f) {
			return instance.build(List.of(t1, t2, t3, t4, t5, t6), a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5]));
		}
	}

	/**
	 * No P7 or groups above eight exist here, unlike DataFixerUpper's Products, which runs from P1
	 * to P16.
	 */
	public record P8<F, T1, T2, T3, T4, T5, T6, T7, T8>(RecordCodecBuilder<?, T1> t1, RecordCodecBuilder<?, T2> t2, RecordCodecBuilder<?, T3> t3, RecordCodecBuilder<?, T4> t4, RecordCodecBuilder<?, T5> t5, RecordCodecBuilder<?, T6> t6, RecordCodecBuilder<?, T7> t7, RecordCodecBuilder<?, T8> t8) {
		public <R> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<R> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> f) {
			return instance.build(List.of(t1, t2, t3, t4, t5, t6, t7, t8), a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7]));
		}
	}
}
