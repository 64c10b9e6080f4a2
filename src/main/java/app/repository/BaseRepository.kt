/*
 * Another name for SingleUseCase with the same parameter and result types.
 */
package app.repository

import usecase.SingleUseCase

typealias BaseRepository<P, R> = SingleUseCase<P, R>
