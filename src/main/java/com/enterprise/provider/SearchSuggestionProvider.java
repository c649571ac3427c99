package com.enterprise.provider;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {
	public SearchSuggestionProvider() {
		setupSuggestions("com.elnodor.enterprise.CSVAIDFQSWO.provider.SearchSuggestionProvider", DATABASE_MODE_QUERIES);
	}
}
