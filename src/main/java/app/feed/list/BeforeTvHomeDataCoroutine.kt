package app.feed.list

import app.account.TvHomeRepository

internal class BeforeTvHomeDataCoroutine() {
        /**
         * Returns the repository result untyped, so callers must cast it themselves.
         */
        public suspend operator fun invoke(): Any? {
            return TvHomeRepository.getInstance().requestBeforeTvHomeData()
        }
    }
