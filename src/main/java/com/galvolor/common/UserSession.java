/*
 * Holds the current session, fixture, team and challenge values in one shared object. getInstance
 * builds it on the first call and returns that same object afterwards, so a value stored through a
 * setter is what later getter calls see throughout the process. Fields start as null or 0, and no
 * setter validates or converts what it receives. Because the static instance is not serialized
 * state, deserializing produces a separate object that getInstance does not return.
 */
package com.galvolor.common;

import java.io.Serializable;

public class UserSession implements Serializable {

    /**
     * Static, so it is not written by serialization, and it lives as long as the class stays
     * loaded.
     */
    private static UserSession instance;
    /**
     * Identifier fields hold the Strings passed to their setters, and nothing here parses or
     * checks their format.
     */
    private String fixtureId;
    private int challengerInnings;
    private int matchCount;
    private String team2Picture;
    private String team1Picture;
    private String team2Id;
    private String challengeTypeId;
    private String team1Id;
    private String recipientPicture;
    /**
     * Numeric fields default to 0, so a stored 0 cannot be told apart from one that was never set.
     */
    private int minPowerplayOver;
    private int maxPowerplayOver;
    private int teamId;
    private int recipientInnings;
    private int funTeamSize;
    private int capacity;
    private int powerplayAdjustmentOver;
    private int recipientPowerplayDuration;
    private int fixtureTypeId;
    private int challengerPowerplayStart;
    private int challengerPowerplayDuration;
    private String recipientUserId;
    private String challengerUserId;
    /**
     * challengeStatus and challengeAction are free text: any value, including null, is stored as
     * given.
     */
    private String challengeStatus;
    private int maxTeams;
    private String teamName;
    private int recipientPowerplayStart;
    /**
     * playerId, userId, sessionId and fixtureStartTime are package-visible, so classes in this
     * package may set them without the setters.
     */
    String playerId;
    private String challengerUserName;
    private String challengeId;
    private String socialUserId;
    private String recipientFunteamId;
    /**
     * pageSize starts at 0 and takes any int, including zero or negative values.
     */
    private int pageSize;
    String userId;
    int sessionId;
    String fixtureStartTime;
    private String funTeamXml;
    private String recipientUserName;
    /**
     * Bet points are kept as text, so "120" and "120.0" are stored as different values and any
     * arithmetic is left to callers.
     */
    private String totalBetPoints;
    /**
     * The String powerplay fields are separate from the int challenger and recipient powerplay
     * fields. Setting one kind never changes the other.
     */
    private String powerplayDuration;
    private String powerplayStartOver;
    private String fixtureLocation;
    private String challengerPicture;
    private String challengeAction;
    /**
     * token and accessToken are independent, and setToken and setAccessToken each change only
     * their own field.
     */
    private String token;
    private String fixtureDate;
    private String team2Name;
    private String recipientUserXml;
    private String referralCode;
    private String gender;
    private String activeFunteamId;
    private String challengerFunteamId;
    private String createNewTeam;
    private String team1Name;
    private String avatarName;
    private String notificationSettings;
    private String powerplayInnings;
    private int syncStatus;
    private String accessToken;

    /**
     * Private, so code outside the class gets the object through getInstance. Deserialization can
     * still create further instances.
     */
    private UserSession() {
    }

    /**
     * Checks the static field on each call and creates the object only the first time. For
     * example, getInstance().setTeamId(5) is later seen as 5 by getInstance().getTeamId().
     */
    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Returns null until setTeam1Id has been called, and the same holds for the other String
     * getters and their setters.
     */
    public String getTeam1Id() {
        return team1Id;
    }

    /**
     * Setters overwrite the shared value for every caller of getInstance, and passing null clears
     * it.
     */
    public void setFixtureId(String fixtureId) {
        this.fixtureId = fixtureId;
    }

    public String getChallengeTypeId() {
        return challengeTypeId;
    }

    public void setRecipientUserId(String recipientUserId) {
        this.recipientUserId = recipientUserId;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public void setChallengerUserId(String challengerUserId) {
        this.challengerUserId = challengerUserId;
    }

    public String getTeam1Picture() {
        return team1Picture;
    }

    public void setChallengeStatus(String challengeStatus) {
        this.challengeStatus = challengeStatus;
    }

    public String getTeam2Picture() {
        return team2Picture;
    }

    public void setTotalBetPoints(String totalBetPoints) {
        this.totalBetPoints = totalBetPoints;
    }

    /**
     * Returns the text last stored by setTotalBetPoints, or null if it was never set.
     */
    public String getTotalBetPoints() {
        return totalBetPoints;
    }

    /**
     * Returns 0 until setMatchCount is called.
     */
    public int getMatchCount() {
        return matchCount;
    }

    public void setRecipientUserName(String recipientUserName) {
        this.recipientUserName = recipientUserName;
    }

    public String getFixtureId() {
        return fixtureId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getRecipientUserId() {
        return recipientUserId;
    }

    /**
     * Stored as raw text; no XML parsing or checking happens here.
     */
    public void setFunTeamXml(String funTeamXml) {
        this.funTeamXml = funTeamXml;
    }

    public String getChallengerUserId() {
        return challengerUserId;
    }

    public void setChallengerUserName(String challengerUserName) {
        this.challengerUserName = challengerUserName;
    }

    public String getChallengeStatus() {
        return challengeStatus;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public int getMaxTeams() {
        return maxTeams;
    }

    public void setRecipientFunteamId(String recipientFunteamId) {
        this.recipientFunteamId = recipientFunteamId;
    }

    public String getRecipientUserName() {
        return recipientUserName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getFunTeamXml() {
        return funTeamXml;
    }

    public String getChallengerUserName() {
        return challengerUserName;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public String getSocialUserId() {
        return socialUserId;
    }

    public String getRecipientFunteamId() {
        return recipientFunteamId;
    }

    /**
     * Returns 0 before setPageSize, otherwise the value exactly as stored.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setFixtureLocation(String fixtureLocation) {
        this.fixtureLocation = fixtureLocation;
    }

    public String getFixtureLocation() {
        return fixtureLocation;
    }

    /**
     * minPowerplayOver and maxPowerplayOver are set separately, so nothing ensures the minimum
     * does not exceed the maximum.
     */
    public void setMinPowerplayOver(int minPowerplayOver) {
        this.minPowerplayOver = minPowerplayOver;
    }

    /**
     * Replaces the token seen by every holder of the shared instance, and accessToken is not
     * touched.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getFixtureDate() {
        return fixtureDate;
    }

    public void setMaxPowerplayOver(int maxPowerplayOver) {
        this.maxPowerplayOver = maxPowerplayOver;
    }

    public int getMaxPowerplayOver() {
        return maxPowerplayOver;
    }

    /**
     * Date and start time are stored as separate strings, and nothing here joins or checks them
     * against each other.
     */
    public void setFixtureDate(String fixtureDate) {
        this.fixtureDate = fixtureDate;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public String getRecipientUserXml() {
        return recipientUserXml;
    }

    public void setRecipientInnings(int recipientInnings) {
        this.recipientInnings = recipientInnings;
    }

    /**
     * Recipient XML is kept as the raw string given, like funTeamXml.
     */
    public void setRecipientUserXml(String recipientUserXml) {
        this.recipientUserXml = recipientUserXml;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Any int is accepted, and no check relates team size to maxTeams or capacity.
     */
    public void setFunTeamSize(int funTeamSize) {
        this.funTeamSize = funTeamSize;
    }

    public int getFunTeamSize() {
        return funTeamSize;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getActiveFunteamId() {
        return activeFunteamId;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setActiveFunteamId(String activeFunteamId) {
        this.activeFunteamId = activeFunteamId;
    }

    public String getChallengerFunteamId() {
        return challengerFunteamId;
    }

    /**
     * The adjustment over is a plain int with no check against the min and max powerplay overs.
     */
    public void setPowerplayAdjustmentOver(int powerplayAdjustmentOver) {
        this.powerplayAdjustmentOver = powerplayAdjustmentOver;
    }

    public int getPowerplayAdjustmentOver() {
        return powerplayAdjustmentOver;
    }

    public void setChallengerFunteamId(String challengerFunteamId) {
        this.challengerFunteamId = challengerFunteamId;
    }

    public String getCreateNewTeam() {
        return createNewTeam;
    }

    public void setRecipientPowerplayDuration(int recipientPowerplayDuration) {
        this.recipientPowerplayDuration = recipientPowerplayDuration;
    }

    /**
     * createNewTeam is a String rather than a boolean, so its value is whatever text the caller
     * passes.
     */
    public void setCreateNewTeam(String createNewTeam) {
        this.createNewTeam = createNewTeam;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setFixtureTypeId(int fixtureTypeId) {
        this.fixtureTypeId = fixtureTypeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setChallengerPowerplayStart(int challengerPowerplayStart) {
        this.challengerPowerplayStart = challengerPowerplayStart;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setChallengerPowerplayDuration(int challengerPowerplayDuration) {
        this.challengerPowerplayDuration = challengerPowerplayDuration;
    }

    public void setFixtureStartTime(String fixtureStartTime) {
        this.fixtureStartTime = fixtureStartTime;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * Accepts negative counts too, since no bounds are enforced.
     */
    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public void setChallengeAction(String challengeAction) {
        this.challengeAction = challengeAction;
    }

    public String getFixtureStartTime() {
        return fixtureStartTime;
    }

    public void setChallengerInnings(int challengerInnings) {
        this.challengerInnings = challengerInnings;
    }

    public void setChallengerPicture(String challengerPicture) {
        this.challengerPicture = challengerPicture;
    }

    public String getChallengeAction() {
        return challengeAction;
    }

    /**
     * maxTeams, capacity and matchCount are stored independently, and none limits the others.
     */
    public void setMaxTeams(int maxTeams) {
        this.maxTeams = maxTeams;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public String getChallengerPicture() {
        return challengerPicture;
    }

    public void setRecipientPowerplayStart(int recipientPowerplayStart) {
        this.recipientPowerplayStart = recipientPowerplayStart;
    }

    /**
     * Notification settings are held as one string, and their content is not split or checked
     * here.
     */
    public void setNotificationSettings(String notificationSettings) {
        this.notificationSettings = notificationSettings;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public String getNotificationSettings() {
        return notificationSettings;
    }

    public void setPowerplayDuration(String powerplayDuration) {
        this.powerplayDuration = powerplayDuration;
    }

    public String getAvatarName() {
        return avatarName;
    }

    /**
     * powerplayStartOver is text, even though the challenger and recipient start values are ints.
     */
    public void setPowerplayStartOver(String powerplayStartOver) {
        this.powerplayStartOver = powerplayStartOver;
    }

    public String getPowerplayDuration() {
        return powerplayDuration;
    }

    public void setPowerplayInnings(String powerplayInnings) {
        this.powerplayInnings = powerplayInnings;
    }

    public String getPowerplayStartOver() {
        return powerplayStartOver;
    }

    /**
     * Picture fields hold whatever string the caller passes; no image is loaded here.
     */
    public void setRecipientPicture(String recipientPicture) {
        this.recipientPicture = recipientPicture;
    }

    public String getPowerplayInnings() {
        return powerplayInnings;
    }

    public void setTeam1Id(String team1Id) {
        this.team1Id = team1Id;
    }

    public int getFixtureTypeId() {
        return fixtureTypeId;
    }

    public void setChallengeTypeId(String challengeTypeId) {
        this.challengeTypeId = challengeTypeId;
    }

    public int getChallengerPowerplayStart() {
        return challengerPowerplayStart;
    }

    public void setTeam2Id(String team2Id) {
        this.team2Id = team2Id;
    }

    public int getChallengerPowerplayDuration() {
        return challengerPowerplayDuration;
    }

    public void setTeam1Picture(String team1Picture) {
        this.team1Picture = team1Picture;
    }

    public String getRecipientPicture() {
        return recipientPicture;
    }

    public void setTeam2Picture(String team2Picture) {
        this.team2Picture = team2Picture;
    }

    /**
     * Any int is accepted, and the class gives no meaning to particular status values.
     */
    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * Sets only accessToken; the value from setToken stays as it was.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

}
