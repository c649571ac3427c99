/*
 * Recent-search suggestion provider under a fixed authority, storing only the query text
 * (DATABASE_MODE_QUERIES).
 */
package com.enterprise.provider;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {
	public static final String AUTHORITY = "com.elnodor.enterprise.CSVAIDFQSWO.provider.SearchSuggestionProvider";

	public SearchSuggestionProvider() {
		setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
	}
}
