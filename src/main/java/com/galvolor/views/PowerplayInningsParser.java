/*
 * Receives a list of per-fixture maps, stores it as PowerplayActivity.savedItems and finds the
 * entry keyed by the current challenge id. The JSON text of that entry decides which innings is
 * current and which over it has reached, and both results go into PowerplayActivity's static
 * fields. It then installs new empty start and end lists and calls setupWheels. Any failure is
 * printed, and the fields set up to that point keep their values.
 */
package com.galvolor.views;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class PowerplayInningsParser implements Runnable {
	private final List	inningsList;

	PowerplayInningsParser(final List list) {
		this.inningsList = list;
	}

	@Override
	public void run() {
		try {
			PowerplayActivity.savedItems = this.inningsList;

			if (PowerplayActivity.savedItems != null && PowerplayActivity.savedItems.size() != 0) {

				String jresult = "";
				final ArrayList<String> referenceIds = new ArrayList<String>();

				// Each entry that holds the challenge id adds its value to referenceIds, and
				// jresult keeps the last such value. With no match, jresult stays empty and
				// nothing further happens.
				for (int index = 0; index < PowerplayActivity.savedItems.size(); index++) {
					if (((HashMap) PowerplayActivity.savedItems.get(index)).get(PowerplayActivity.challengeId) != null) {
						jresult = String.valueOf(((HashMap) PowerplayActivity.savedItems.get(index))
								.get(PowerplayActivity.challengeId));
						referenceIds.add(jresult);
					}
				}

				// A value whose text is "null" or empty is skipped, so currentInning, currentOver
				// and the wheels stay as they were.
				if (!jresult.equalsIgnoreCase("null") && !jresult.equalsIgnoreCase("")) {

					try {
						final JSONObject jresultArray = new JSONObject(jresult);

						// Later innings are checked first, so the latest innings whose team name
						// is set wins. If none is set, currentInning keeps its previous value.
						// getString throws when the innings 2 key is absent, which abandons the
						// whole parse.
						if (jresultArray.optString("Inn4TeamName") != null
								&& !jresultArray.optString("Inn4TeamName").equalsIgnoreCase("")) {
							PowerplayActivity.currentInning = "4";
						} else if (jresultArray.optString("Inn3TeamName") != null
								&& !jresultArray.optString("Inn3TeamName").equalsIgnoreCase("")) {
							PowerplayActivity.currentInning = "3";
						} else if (jresultArray.getString("Inn2TeamName") != null
								&& !jresultArray.getString("Inn2TeamName").equalsIgnoreCase("")) {
							PowerplayActivity.currentInning = "2";
						}

						// Current over is the started over of the current innings, rounded up
						if (PowerplayActivity.currentInning.equalsIgnoreCase("1")) {
							// A value of 12.3 parses and rounds up to "13", while 12.0 stays "12".
							// If currentInning is none of 1 to 4, currentOver is left unchanged.
							PowerplayActivity.currentOver = String.valueOf((int) Math.ceil(Double
									.parseDouble(String.valueOf(jresultArray.getString("Inn1OVERS")))));
						} else if (PowerplayActivity.currentInning.equalsIgnoreCase("2")) {
							PowerplayActivity.currentOver = String.valueOf((int) Math.ceil(Double
									.parseDouble(String.valueOf(jresultArray.getString("Inn2OVERS")))));
						} else if (PowerplayActivity.currentInning.equalsIgnoreCase("3")) {
							PowerplayActivity.currentOver = String.valueOf((int) Math.ceil(Double
									.parseDouble(String.valueOf(jresultArray.getString("Inn3OVERS")))));
						} else if (PowerplayActivity.currentInning.equalsIgnoreCase("4")) {
							PowerplayActivity.currentOver = String.valueOf((int) Math.ceil(Double
									.parseDouble(String.valueOf(jresultArray.getString("Inn4OVERS")))));
						}

						// The wheel lists are replaced with new empty lists before setupWheels
						// runs, so items from an earlier parse are not carried over.
						PowerplayActivity.startOverItems = new ArrayList<>();
						PowerplayActivity.endOverItems = new ArrayList<>();

						PowerplayActivity.setupWheels();

					} catch (final Exception e) {
						e.printStackTrace();
					}

				}

			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
