package com.galvolor.common;

import java.io.Serializable;

/**
 * Single in-memory holder for the signed-in user's session, profile, match and contest values.
 */
public class UserSession implements Serializable {

    /**
     * Created lazily without synchronisation, so the first call should come from one thread.
     */
    private static UserSession instance;
    private String fixtureId;
    private int challengerInnings;
    private int matchCount;
    private String team2Picture;
    private String team1Picture;
    private String team2Id;
    private String language;
    private String team1Id;
    private String avatarUrl;
    private int minPowerplayOver;
    private int maxPowerplayOver;
    private int teamId;
    private int recipientInnings;
    private int entryFee;
    private int capacity;
    private int powerplayAdjustmentOver;
    private int recipientPowerplayDuration;
    private int fixtureTypeId;
    private int challengerPowerplayStart;
    private int challengerPowerplayDuration;
    private String matchName;
    private String matchDate;
    private String matchTime;
    private int maxTeams;
    private String teamName;
    private int recipientPowerplayStart;
    /**
     * sessionKey, userId, sessionId and fixtureStartTime are package-visible, so classes in this
     * package may set them without the setters.
     */
    String sessionKey;
    private String contestCode;
    private String contestDescription;
    private String contestStatus;
    private String aadhaar;
    private int pageSize;
    String userId;
    int sessionId;
    String fixtureStartTime;
    private String prizePool;
    private String contestType;
    private String password;
    private String powerplayDuration;
    private String powerplayStartOver;
    private String fixtureLocation;
    private String country;
    private String state;
    private String token;
    private String fixtureDate;
    private String team2Name;
    private String mobile;
    private String referralCode;
    private String gender;
    private String dob;
    private String address;
    private String city;
    private String team1Name;
    private String kycStatus;
    private String panNumber;
    private String powerplayInnings;
    private int syncStatus;
    private String accessToken;

    /**
     * Private so every caller shares the instance from getInstance.
     */
    private UserSession() {
    }

    /**
     * Returns the same object for the life of the process; values persist until overwritten.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getTeam1Id() {
        return team1Id;
    }

    public void setFixtureId(String fixtureId) {
        this.fixtureId = fixtureId;
    }

    public String getLanguage() {
        return language;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getTeam1Picture() {
        return team1Picture;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getTeam2Picture() {
        return team2Picture;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setContestType(String contestType) {
        this.contestType = contestType;
    }

    public String getFixtureId() {
        return fixtureId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setPrizePool(String prizePool) {
        this.prizePool = prizePool;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setContestCode(String contestCode) {
        this.contestCode = contestCode;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setContestDescription(String contestDescription) {
        this.contestDescription = contestDescription;
    }

    public int getMaxTeams() {
        return maxTeams;
    }

    public void setAadhaar(String aadhaar) {
        this.aadhaar = aadhaar;
    }

    public String getContestType() {
        return contestType;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getPrizePool() {
        return prizePool;
    }

    public String getContestCode() {
        return contestCode;
    }

    public String getContestDescription() {
        return contestDescription;
    }

    public String getContestStatus() {
        return contestStatus;
    }

    public String getAadhaar() {
        return aadhaar;
    }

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

    public void setMinPowerplayOver(int minPowerplayOver) {
        this.minPowerplayOver = minPowerplayOver;
    }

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

    public String getMobile() {
        return mobile;
    }

    public void setRecipientInnings(int recipientInnings) {
        this.recipientInnings = recipientInnings;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setEntryFee(int entryFee) {
        this.entryFee = entryFee;
    }

    public int getEntryFee() {
        return entryFee;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAddress() {
        return address;
    }

    public void setPowerplayAdjustmentOver(int powerplayAdjustmentOver) {
        this.powerplayAdjustmentOver = powerplayAdjustmentOver;
    }

    public int getPowerplayAdjustmentOver() {
        return powerplayAdjustmentOver;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setRecipientPowerplayDuration(int recipientPowerplayDuration) {
        this.recipientPowerplayDuration = recipientPowerplayDuration;
    }

    public void setCity(String city) {
        this.city = city;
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

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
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

    public String getSessionKey() {
        return sessionKey;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFixtureStartTime() {
        return fixtureStartTime;
    }

    public void setChallengerInnings(int challengerInnings) {
        this.challengerInnings = challengerInnings;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setMaxTeams(int maxTeams) {
        this.maxTeams = maxTeams;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public String getCountry() {
        return country;
    }

    public void setRecipientPowerplayStart(int recipientPowerplayStart) {
        this.recipientPowerplayStart = recipientPowerplayStart;
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setKycStatus(String kycStatus) {
        this.kycStatus = kycStatus;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public void setPowerplayDuration(String powerplayDuration) {
        this.powerplayDuration = powerplayDuration;
    }

    public String getKycStatus() {
        return kycStatus;
    }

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

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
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

    public void setLanguage(String language) {
        this.language = language;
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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setTeam2Picture(String team2Picture) {
        this.team2Picture = team2Picture;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

}
