/*
 * On each pull, advances the fragment's page number and asks the shared ledger service for that
 * page, so page 1 becomes a request for page 2.
 */
package com.galvolor.views;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final PointLedgerFragment page;

	PullToRefreshListener(PointLedgerFragment fragment) {
		page = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase pulltorefreshbase) {
		page.pageNumber++;
		PointLedgerFragment.ledgerService.fetchRecordPage(page.pageNumber);
	}
}
