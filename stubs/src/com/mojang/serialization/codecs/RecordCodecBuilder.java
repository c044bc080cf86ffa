// Stand-in for DataFixerUpper's RecordCodecBuilder (not the real library): builds a MapCodec for a record from up to 8 named fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A stub of the library's RecordCodecBuilder that keeps only what the code here uses; two of its
 * gaps are noted below.
 */
public final class RecordCodecBuilder<O, F> {
	private final Function<O, F> getter;
	private final MapCodec<F> codec;

	private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
		this.getter = getter;
		this.codec = codec;
	}

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
		return new RecordCodecBuilder<>(getter, codec);
	}

	public static <O> Instance<O> instance() {
		return new Instance<>();
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
		return mapCodec(builder).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
		RecordCodecBuilder<O, O> built = builder.apply(instance());
		return built.codec;
	}

	public static final class Mu<O> {
		private Mu() {}
	}

	public static final class Instance<O> {
		private Instance() {}

		public <T1> Products.P1<Mu<O>, T1> group(RecordCodecBuilder<O, T1> t1) {
			return new Products.P1<>(t1);
		}

		public <T1, T2> Products.P2<Mu<O>, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
			return new Products.P2<>(t1, t2);
		}

		public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
				RecordCodecBuilder<O, T3> t3) {
			return new Products.P3<>(t1, t2, t3);
		}

		public <T1, T2, T3, T4> Products.P4<Mu<O>, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
				RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
			return new Products.P4<>(t1, t2, t3, t4);
		}

		public <T1, T2, T3, T4, T5> Products.P5<Mu<O>, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> t1,
				RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) {
			return new Products.P5<>(t1, t2, t3, t4, t5);
		}

		public <T1, T2, T3, T4, T5, T6> Products.P6<Mu<O>, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<O, T1> t1,
				RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5,
				RecordCodecBuilder<O, T6> t6) {
			return new Products.P6<>(t1, t2, t3, t4, t5, t6);
		}

		/**
		 * No seven-field overload exists here, and none above eight, where the library's Instance
		 * offers group for every count from one to sixteen.
		 */
		public <T1, T2, T3, T4, T5, T6, T7, T8> Products.P8<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8> group(RecordCodecBuilder<O, T1> t1,
				RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5,
				RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8) {
			return new Products.P8<>(t1, t2, t3, t4, t5, t6, t7, t8);
		}

		/**
		 * The library's Instance has no build method; its records are assembled by calling apply
		 * on the product that group returns, with a constructor taking typed fields.
		 */
		@SuppressWarnings("unchecked")
		public RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<?, ?>> fields, Function<Object[], O> constructor) {
			List<RecordCodecBuilder<O, ?>> own = (List<RecordCodecBuilder<O, ?>>) (List<?>) fields;
			MapCodec<O> codec = new MapCodec<>() {
				public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) {
					Object[] values = new Object[own.size()];
					List<String> errors = new ArrayList<>();
					boolean complete = true;
					for (int i = 0; i < own.size(); i++) {
						DataResult<?> r = own.get(i).codec.decode(ops, input);
						if (r instanceof DataResult.Error<?> e) {
							errors.add(e.message());
							complete &= e.partialValue().isPresent();
						}
						values[i] = r.resultOrPartial(m -> {}).orElse(null);
					}
					if (errors.isEmpty()) return DataResult.success(constructor.apply(values));
					String message = String.join("; ", errors);
					return complete ? DataResult.error(() -> message, constructor.apply(values)) : DataResult.error(() -> message);
				}

				public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
					for (RecordCodecBuilder<O, ?> field : own) {
						prefix = encodeField(field, input, ops, prefix);
					}
					return prefix;
				}
			};
			return new RecordCodecBuilder<>(Function.identity(), codec);
		}

		private static <O, F, T> RecordBuilder<T> encodeField(RecordCodecBuilder<O, F> field, O input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
			return field.codec.encode(field.getter.apply(input), ops, prefix);
		}
	}
}
