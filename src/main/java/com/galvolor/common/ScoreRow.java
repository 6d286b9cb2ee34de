package com.galvolor.common;

/**
 * One player row of a scorecard list: a batting row, a bowling row, the extras row or a fantasy
 * score row, told apart by its row type. The six stats are the row type's columns in order (for
 * batting: runs, balls, fours, sixes). It is never a section title, so isAvailable() is false.
 */
public class ScoreRow implements AvailabilityCheck {
	private final String playerId;
	private final String score;
	private final String name;
	private final String firstStat;
	private final String secondStat;
	private final String thirdStat;
	private final String fourthStat;
	private final String fifthStat;
	private final String sixthStat;
	private final String rowType;
	private final String dismissalType;
	private final String bowlerName;
	private final String fielderName;

	public ScoreRow(String playerId, String score, String name, String firstStat, String secondStat,
			String thirdStat, String fourthStat, String fifthStat, String sixthStat, String rowType,
			String dismissalType, String wicketTypeName, String bowlerName, String fielderName) {
		// Every field is final, so a row never changes once built; to change a value, build a new
		// row.
		this.playerId = playerId;
		this.score = score;
		this.name = name;
		this.firstStat = firstStat;
		this.secondStat = secondStat;
		this.thirdStat = thirdStat;
		this.fourthStat = fourthStat;
		this.fifthStat = fifthStat;
		this.sixthStat = sixthStat;
		this.rowType = rowType;
		this.dismissalType = dismissalType;
		this.bowlerName = bowlerName;
		this.fielderName = fielderName;
	}

	@Override
	public boolean isAvailable() {
		// A constant false keeps every score row out of the section-title handling of the lists
		// that check it.
		return false;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getScore() {
		return score;
	}

	public String getName() {
		return name;
	}

	/**
	 * The stats are kept as the strings given, with nothing parsed or checked. Empty or null
	 * values pass through unchanged.
	 */
	public String getFirstStat() {
		return firstStat;
	}

	public String getSecondStat() {
		return secondStat;
	}

	public String getThirdStat() {
		return thirdStat;
	}

	public String getFourthStat() {
		return fourthStat;
	}

	public String getFifthStat() {
		return fifthStat;
	}

	public String getSixthStat() {
		return sixthStat;
	}

	public String getRowType() {
		return rowType;
	}

	public String getDismissalType() {
		return dismissalType;
	}

	public String getBowlerName() {
		return bowlerName;
	}

	public String getFielderName() {
		return fielderName;
	}
}
