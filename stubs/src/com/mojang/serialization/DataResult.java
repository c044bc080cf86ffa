// Stand-in for DataFixerUpper's DataResult (not the real library): a success value or an error message with an optional partial value.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {
	static <R> DataResult<R> success(R value) {
		return new Success<>(value);
	}

	static <R> DataResult<R> error(Supplier<String> message) {
		return new Error<>(message, Optional.empty());
	}

	static <R> DataResult<R> error(Supplier<String> message, R partial) {
		return new Error<>(message, Optional.of(partial));
	}

	Optional<R> result();

	Optional<Error<R>> error();

	<T> DataResult<T> map(Function<? super R, ? extends T> f);

	<T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f);

	Optional<R> resultOrPartial(Consumer<String> onError);

	<E extends Throwable> R getOrThrow(Function<String, E> exception) throws E;

	default R getOrThrow() {
		return getOrThrow(IllegalStateException::new);
	}

	record Success<R>(R value) implements DataResult<R> {
		public Optional<R> result() { return Optional.of(value); }
		public Optional<Error<R>> error() { return Optional.empty(); }
		public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return new Success<>(f.apply(value)); }
		public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return f.apply(value); }
		public Optional<R> resultOrPartial(Consumer<String> onError) { return Optional.of(value); }
		public <E extends Throwable> R getOrThrow(Function<String, E> exception) { return value; }
	}

	record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) implements DataResult<R> {
		public String message() { return messageSupplier.get(); }
		public Optional<R> result() { return Optional.empty(); }
		public Optional<Error<R>> error() { return Optional.of(this); }
		public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return new Error<>(messageSupplier, partialValue.map(f)); }

		public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
			if (partialValue.isEmpty()) return new Error<>(messageSupplier, Optional.empty());
			return switch (f.apply(partialValue.get())) {
				case Success<T> s -> new Error<>(messageSupplier, Optional.ofNullable(s.value()));
				case Error<T> e -> new Error<>(() -> message() + "; " + e.message(), e.partialValue());
			};
		}

		public Optional<R> resultOrPartial(Consumer<String> onError) {
			onError.accept(message());
			return partialValue;
		}

		public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
			throw exception.apply(message());
		}

		@Override public String toString() { return "DataResult.Error[" + message() + "]"; }
	}
}
