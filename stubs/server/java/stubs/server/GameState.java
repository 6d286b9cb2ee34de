// Stand-in for the game's server: a plain stand-in that lets the app run; not the real service.
// It starts from the seed files in stubs/server/data, keeps what the app posts in memory and
// answers later calls from that state. The figures the real server works out (fantasy points,
// results, scores, the points table, the seed users' ledgers) are seed data; it computes none.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Json.list;
import static stubs.server.Json.map;
import static stubs.server.Json.num;
import static stubs.server.Json.of;
import static stubs.server.Json.str;

final class GameState {
	static final String IMAGES = "http://cricketmedia.example/images/";
	static final String[] STATUS = {"", "Accepted", "Ended", "Issued", "Rejected", "Started", "Deleted"};
	static final String[] CHALLENGE_TYPE = {"", "Open Challenge", "System Challenge", "Friend Challenge"};
	static final String[] KIND = {"", "", "Challenge", "Purchase", "Challenge", "Challenge", "", "Bonus", "Refund"};

	static final class User {
		String id, socialId = "", loginType = "", username = "", email = "", first = "", last = "", pic = "", avatar = "",
				cellphone = "", deviceId = "";
		int points;
		final Map<String, String> settings = new LinkedHashMap<>();

		String name() {
			String n = (first + " " + last).trim();
			return n.isEmpty() ? username : n;
		}
	}

	static final class Challenge {
		String id, fixtureId, challengerId, recipientId = "", challengerTeam = "", recipientTeam = "", winner = "";
		String[] scores = {"0", "0"};
		int bet, type, status;
		int[] challengerPp = {0, 0, 0}, recipientPp = {0, 0, 0}; // start over, duration, innings
		long modified;
	}

	static final class FunTeam {
		String id, userId, fixtureId, name;
		final List<String> players = new ArrayList<>();
		long created;
	}

	record Txn(String id, String userId, long created, int type, int credit, int debit, int balance, String challengeId, String desc,
			String purchaseRef) {
	}

	final long start;
	final Map<String, Object> tournament;
	final Map<String, Map<String, Object>> teams = new LinkedHashMap<>(), players = new LinkedHashMap<>(),
			fixtures = new LinkedHashMap<>(), scorecards = new LinkedHashMap<>(), products = new LinkedHashMap<>();
	final List<Object> menu, settingsMaster, table;
	final int startingPoints;
	final String refreshSeconds;

	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Challenge> challenges = new LinkedHashMap<>();
	final Map<String, FunTeam> funTeams = new LinkedHashMap<>();
	final List<Txn> txns = new ArrayList<>();
	final List<Map<String, Object>> feedback = new ArrayList<>(), invitations = new ArrayList<>(), purchases = new ArrayList<>();
	final Map<String, byte[]> pictures = new HashMap<>();
	int nextUser = 101, nextChallenge = 5001, nextTeam = 7001, nextTxn = 9001;

	GameState(Path data) throws Exception {
		start = System.currentTimeMillis() / 3600000L * 3600000L;
		for (Object t : list(read(data, "teams.json"))) teams.put(str(map(t), "TeamID"), map(t));
		for (Object p : list(read(data, "players.json"))) players.put(str(map(p), "PlayerID"), map(p));
		Map<String, Object> fx = map(read(data, "fixtures.json"));
		tournament = map(fx.get("tournament"));
		table = list(fx.get("table"));
		for (Object f : list(fx.get("fixtures"))) fixtures.put(str(map(f), "FixtureID"), map(f));
		for (Map.Entry<String, Object> e : map(read(data, "scorecards.json")).entrySet())
			if (!e.getKey().startsWith("_")) scorecards.put(e.getKey(), map(e.getValue()));
		for (Object p : list(read(data, "products.json"))) products.put(str(map(p), "PurchaseRefID"), map(p));
		menu = list(map(read(data, "menu.json")).get("items"));
		Map<String, Object> settings = map(read(data, "settings.json"));
		settingsMaster = list(settings.get("settings"));
		startingPoints = num(settings, "startingPoints");
		refreshSeconds = str(settings, "refreshSeconds");
		for (Object o : list(map(read(data, "users.json")).get("users"))) {
			Map<String, Object> u = map(o);
			User user = newUser(str(u, "UserID"), str(u, "LoginTypeID"));
			user.socialId = str(u, "SocialUserId");
			user.first = str(u, "firstname");
			user.last = str(u, "lastname");
			user.username = str(u, "Username");
			user.email = str(u, "Email");
			user.pic = str(u, "ProfilePic");
			user.points = num(u, "PointBalance");
			for (Object r : list(u.get("ledger"))) {
				List<Object> row = list(r);
				txns.add(new Txn(String.valueOf(nextTxn++), user.id, start + n(row.get(0)) * 3600000L, n(row.get(1)), n(row.get(2)),
						n(row.get(3)), n(row.get(4)), s(row.get(5)), s(row.get(6)), ""));
			}
		}
		for (Object o : list(map(read(data, "challenges.json")).get("challenges"))) {
			Map<String, Object> m = map(o);
			Challenge c = new Challenge();
			c.id = str(m, "id");
			c.fixtureId = str(m, "FixtureID");
			c.challengerId = str(m, "challenger");
			c.recipientId = str(m, "recipient");
			c.bet = num(m, "bet");
			c.type = num(m, "type");
			c.status = num(m, "status");
			c.winner = str(m, "winner");
			long at = start + num(m, "at") * 3600000L;
			c.modified = m.containsKey("modified") ? start + num(m, "modified") * 3600000L : at;
			c.challengerTeam = seedTeam(c.challengerId, c.fixtureId, m.get("challengerTeam"), at);
			c.recipientTeam = seedTeam(c.recipientId, c.fixtureId, m.get("recipientTeam"), at + 3600000L);
			List<Object> sc = list(m.get("scores")), pp = list(m.get("challengerPowerplay"));
			if (sc.size() == 2) c.scores = new String[] {s(sc.get(0)), s(sc.get(1))};
			if (pp.size() == 3) c.challengerPp = new int[] {n(pp.get(0)), n(pp.get(1)), n(pp.get(2))};
			challenges.put(c.id, c);
			nextChallenge = Math.max(nextChallenge, Integer.parseInt(c.id) + 1);
		}
	}

	private static Object read(Path dir, String name) throws Exception {
		return Json.parse(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
	}

	/** A seed fun team [id, playerIds...], or "" for none. */
	private String seedTeam(String userId, String fixtureId, Object seed, long at) {
		List<Object> ids = list(seed);
		if (ids.isEmpty()) return "";
		List<String> picks = new ArrayList<>();
		for (Object p : ids.subList(1, ids.size())) picks.add(String.valueOf(p));
		nextTeam = Integer.parseInt(String.valueOf(ids.get(0)));
		return team(userId, fixtureId, picks, at).id;
	}

	// ---- time and formatting ----

	static String fmt(long t, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, java.util.Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(t));
	}

	String now() {
		return fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
	}

	long startOf(String fixtureId) {
		return start + num(fixtures.get(fixtureId), "startHours") * 3600000L;
	}

	String state(String fixtureId) {
		return str(fixtures.get(fixtureId), "state");
	}

	static int statusId(String state) {
		return state.equals("live") ? 1 : state.equals("finished") ? 2 : 0;
	}

	// ---- users ----

	User newUser(String id, String loginType) {
		User u = new User();
		u.id = id.isEmpty() ? String.valueOf(nextUser) : id;
		nextUser = Math.max(nextUser, Integer.parseInt(u.id) + 1);
		u.loginType = loginType;
		for (Object s : settingsMaster) u.settings.put(str(map(s), "settingId"), str(map(s), "isSelected"));
		users.put(u.id, u);
		return u;
	}

	/** A new account, with its welcome bonus. */
	User signUp(String loginType, long at) {
		User u = newUser("", loginType);
		ledger(u, 7, startingPoints, 0, "Welcome bonus", null, at, "");
		return u;
	}

	User userBySocial(String socialId) {
		for (User u : users.values()) if (!socialId.isEmpty() && socialId.equals(u.socialId)) return u;
		return null;
	}

	String picture(User u) {
		return u == null ? "" : !u.pic.isEmpty() ? u.pic : IMAGES + "users/" + u.id + ".png";
	}

	/** Wins, losses and points won or lost over the user's ended challenges (the seed's results). */
	int[] record(String userId, String opponentId) {
		int[] r = new int[3];
		for (Challenge c : challenges.values()) {
			if (c.winner.isEmpty() || !involves(c, userId) || (opponentId != null && !involves(c, opponentId))) continue;
			if (c.winner.equals(userId)) { r[0]++; r[2] += c.bet; }
			else { r[1]++; r[2] -= c.bet; }
		}
		return r;
	}

	Map<String, Object> userRow(User u) {
		int[] r = record(u.id, null);
		String earned = (r[2] >= 0 ? "+" : "") + r[2] + " points";
		return of("UserID", u.id, "Username", u.username, "Email", u.email,
				"Cellphone", u.cellphone, "HomePhone", "", "WorkPhone", "", "LoginTypeID", u.loginType,
				"PointBalance", String.valueOf(u.points), "ProfilePic", picture(u), "UserRoleID", "0",
				"firstname", u.first, "lastname", u.last, "Avatarname", u.avatar,
				"WinChallenges", String.valueOf(r[0]), "LossChallenges", String.valueOf(r[1]),
				"EarnedPoints", earned, "earnedPoints", earned);
	}

	// ---- points ledger ----

	/** A ledger row; the types are those the app draws: 2 a stake, 3 a purchase, 7 a bonus, 8 a refund. */
	void ledger(User u, int type, int credit, int debit, String desc, Challenge c, long at, String ref) {
		u.points += credit - debit;
		txns.add(new Txn(String.valueOf(nextTxn++), u.id, at, type, credit, debit, u.points, c == null ? "" : c.id, desc, ref));
	}

	String opponent(Txn t) {
		Challenge c = challenges.get(t.challengeId());
		return c == null ? "" : t.userId().equals(c.challengerId) ? c.recipientId : c.challengerId;
	}

	Map<String, Object> txnRow(Txn t) {
		Challenge c = challenges.get(t.challengeId());
		String oppId = opponent(t), fid = c == null ? "" : c.fixtureId;
		User u = users.get(t.userId()), opp = users.get(oppId);
		String fixture = fixtures.containsKey(fid) ? teamName(str(fixtures.get(fid), "home")) + " vs " + teamName(str(fixtures.get(fid), "away")) : "";
		String created = fmt(t.created(), "yyyy-MM-dd HH:mm:ss.SSS");
		return of("row", "", "TransactionID", t.id(), "UserID", t.userId(), "userName", u.name(),
				"oppositeUserId", oppId, "oppositeUserName", opp == null ? "" : opp.name(), "oppositeUserProfilePic", picture(opp),
				"Credit", String.valueOf(t.credit()), "Debit", String.valueOf(t.debit()), "Description", t.desc(),
				"PurcahseRefID", t.purchaseRef(), "TransactionDesc", KIND[t.type()], "createdby", t.userId(), "createdon", created,
				"modifiedby", t.userId(), "modifiedon", created, "Fixtureid", fid, "Challengeid", t.challengeId(),
				"UserProfilePic", picture(u), "TransactionTypeID", t.type(), "pointBalance", String.valueOf(t.balance()),
				"challengesStatusID", c == null ? "" : String.valueOf(c.status), "challengesStatus", c == null ? "" : STATUS[c.status],
				"TotalBetPoints", c == null ? "" : String.valueOf(c.bet),
				"transactionUpdationTypeId", t.credit() > 0 ? "1" : "2", "transactionUpdationType", t.credit() > 0 ? "Credit" : "Debit",
				"transactionTypeImage", IMAGES + "transactions/" + t.type() + ".png",
				"ChallengeTypeID", c == null ? "" : String.valueOf(c.type), "ChallengeType", c == null ? "" : CHALLENGE_TYPE[c.type],
				"TeamNames", fixture);
	}

	// ---- fixtures and scorecards ----

	String teamName(String id) {
		return str(teams.get(id), "TeamName");
	}

	String teamPicture(String id) {
		return IMAGES + "teams/" + id + ".png";
	}

	String playerName(String id) {
		Map<String, Object> p = players.get(id);
		return p == null ? "" : str(p, "FirstName") + " " + str(p, "LastName");
	}

	static int balls(String overs) {
		if (overs.isEmpty()) return 0;
		String[] p = overs.split("\\.");
		return Integer.parseInt(p[0]) * 6 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
	}

	static int n(Object v) {
		return num(of("v", v), "v");
	}

	static String s(Object v) {
		return str(of("v", v), "v");
	}

	/** The fixture's seed innings: bat, total [runs, wickets, overs, extras], extras, batting and bowling rows. */
	List<Object> innings(String fixtureId) {
		return list(map(scorecards.get(fixtureId)).get("innings"));
	}

	/** A player's fantasy points in the fixture, as the seed gives them: total$bowling$batting$fielding$powerplay. */
	String points(String fixtureId, String playerId) {
		String p = str(map(map(scorecards.get(fixtureId)).get("points")), playerId);
		return p.isEmpty() ? "0$0$0$0$0" : p;
	}

	String winnerTeam(String fixtureId) {
		return teamName(str(fixtures.get(fixtureId), "winner"));
	}

	/** The fixture as the schedule feeds and getSchedulesWithUserId give it. */
	Map<String, Object> fixtureRow(String id) {
		Map<String, Object> f = fixtures.get(id), sc = scorecards.get(id);
		long t = startOf(id);
		String home = str(f, "home"), away = str(f, "away");
		Map<String, Object> row = of("FixtureID", id, "TournamentID", str(tournament, "TournamentID"),
				"TournamentName", str(tournament, "TournamentName"), "LeagueId", str(tournament, "LeagueId"),
				"LeagueName", str(tournament, "LeagueName"), "FirstTeamID", home, "FirstTeamName", teamName(home),
				"FirstTeampicture", teamPicture(home), "SeconTeamID", away, "SeconTeamName", teamName(away),
				"SeconTeampicture", teamPicture(away), "ScheduleDate", fmt(t, "yyyy-MM-dd"), "fixturestarttime", fmt(t, "HH:mm"),
				"DisplayScheduleDate", fmt(t, "dd MMM yyyy"), "location", str(f, "location"), "venuecity", str(f, "venuecity"),
				"venuecountry", str(f, "venuecountry"), "umpire1", str(f, "umpire1"), "umpire2", str(f, "umpire2"),
				"tvumpire", str(f, "tvumpire"), "referee", str(f, "referee"), "fixturestatusid", statusId(state(id)),
				"fixturetypeid", str(f, "fixturetypeid"), "Winner", winnerTeam(id),
				"TossWin", teamName(str(sc, "toss")), "TossDecision", str(sc, "decision"),
				"note", str(f, "note"), "minpowerplayover", tournament.get("minpowerplayover"),
				"maxpowerplayover", tournament.get("maxpowerplayover"), "Powerplayduration", tournament.get("Powerplayduration"),
				"PowerplayAdjustmentOver", tournament.get("PowerplayAdjustmentOver"));
		List<Object> in = innings(id);
		for (int k = 0; k < 4; k++) {
			Map<String, Object> i = k < in.size() ? map(in.get(k)) : null;
			List<Object> total = i == null ? List.of("", "", "") : list(i.get("total"));
			row.put("Inn" + (k + 1) + "Score", s(total.get(0)));
			row.put("Inn" + (k + 1) + "OVERS", s(total.get(2)));
			row.put("Inn" + (k + 1) + "Wickets", s(total.get(1)));
			row.put("Inn" + (k + 1) + "TeamName", i == null ? "" : teamName(str(i, "bat")));
		}
		return row;
	}

	List<String> fixturesIn(String state) {
		List<String> ids = new ArrayList<>();
		for (String id : fixtures.keySet()) if (state.equals(state(id))) ids.add(id);
		ids.sort(Comparator.comparingLong(this::startOf));
		if (!state.equals("upcoming")) java.util.Collections.reverse(ids);
		return ids;
	}

	Map<String, Object> scorecard(String fixtureId) {
		Map<String, Object> f = fixtures.get(fixtureId), sc = scorecards.get(fixtureId);
		if (f == null || sc == null) return null;
		String home = str(f, "home"), away = str(f, "away"), st = state(fixtureId);
		List<Object> ins = innings(fixtureId);
		Map<String, Object> inningsObj = new LinkedHashMap<>(), period = new LinkedHashMap<>();
		int[] runs = new int[2];
		int k = 0;
		for (Object i : ins) {
			k++;
			Map<String, Object> in = map(i);
			String bat = str(in, "bat"), bowl = bat.equals(home) ? away : home;
			List<Object> total = list(in.get("total")), extras = list(in.get("extras"));
			runs[bat.equals(home) ? 0 : 1] += n(total.get(0));
			Map<String, Object> batting = new LinkedHashMap<>(), bowling = new LinkedHashMap<>();
			String current = "";
			int o = 0;
			for (Object r : list(in.get("batting"))) {
				List<Object> row = list(r);
				String how = s(row.get(5)), pid = s(row.get(0));
				if (how.equals("8") && current.isEmpty()) current = pid;
				o++;
				batting.put(String.valueOf(o), of("id", pid, "name", playerName(pid), "score", s(row.get(1)),
						"balls", s(row.get(2)), "s4", s(row.get(3)), "s6", s(row.get(4)),
						"wicket_type_id", how, "wicket_type_name", wicketName(how), "wicket_bolwer_id", s(row.get(6)),
						"wicket_bolwer_name", playerName(s(row.get(6))), "wicket_catch_id", s(row.get(7)),
						"wicket_catch_name", playerName(s(row.get(7))), "fow_score", s(row.get(8)),
						"fow_over", s(row.get(9)), "ordr", String.valueOf(o)));
			}
			o = 0;
			String bowler = "";
			for (Object r : list(in.get("bowling"))) {
				List<Object> row = list(r);
				bowler = s(row.get(0));
				o++;
				bowling.put(String.valueOf(o), of("id", bowler, "name", playerName(bowler), "over", s(row.get(1)),
						"mdn", s(row.get(2)), "run", s(row.get(3)), "wkt", s(row.get(4)),
						"wide", s(row.get(5)), "noball", s(row.get(6)), "ordr", String.valueOf(o)));
			}
			inningsObj.put(String.valueOf(k), of("batting_team_id", bat, "batting_team_name", teamName(bat),
					"bowling_team_id", bowl, "bowling_team_name", teamName(bowl), "score", s(total.get(0)),
					"wickets", s(total.get(1)), "overs", s(total.get(2)), "extra", s(total.get(3)),
					"wide", s(extras.get(0)), "noball", s(extras.get(1)), "bye", s(extras.get(2)),
					"legbye", s(extras.get(3)), "penalty", "0", "is_inning_declare", "0",
					"current_batsman_id", st.equals("live") && k == ins.size() ? current : "",
					"current_bowler_id", st.equals("live") && k == ins.size() ? bowler : "",
					"BattingLine", batting, "BowlingLine", bowling));
			period.put(String.valueOf(k), of("id", String.valueOf(k), "name", "Innings " + k,
					"detail", List.of(of("name", teamName(bat), "value", s(total.get(0)) + "/" + s(total.get(1)) + " (" + s(total.get(2)) + ")"))));
		}
		Map<String, Object> results = of("1", of("id", home, "name", teamName(home), "value", String.valueOf(runs[0])),
				"2", of("id", away, "name", teamName(away), "value", String.valueOf(runs[1])),
				"3", of("id", "0", "name", "Draw", "value", st.equals("finished") && winnerTeam(fixtureId).isEmpty() ? "1" : "0"),
				"Period", period);
		long t = startOf(fixtureId);
		Map<String, Object> cup = of("id", str(tournament, "TournamentID"), "name", str(tournament, "TournamentName"));
		Map<String, Object> match = of("ct", fmt(t, "yyyy-MM-dd HH:mm"), "id", fixtureId, "lastPeriod", String.valueOf(ins.size()),
				"leagueCode", str(tournament, "LeagueId"), "leagueSort", "1", "leagueType", "T20", "startTime", fmt(t, "HH:mm"),
				"status", st.equals("finished") ? "Finished" : "In progress", "statustype", st, "type", "T20", "visible", "1",
				"lineups", "1", "Venue", of("id", fixtureId, "name", str(f, "location"), "venue_city", str(f, "venuecity"),
						"venue_country", str(f, "venuecountry"), "venue_capacity", ""),
				"Officials", of("umpire1", str(f, "umpire1"), "umpire2", str(f, "umpire2"), "tv_umpire", str(f, "tvumpire"),
						"referee", str(f, "referee")),
				"Home", side(home, fixtureId), "Away", side(away, fixtureId), "Results", results, "Innings", inningsObj,
				"Information", of("season", of("id", str(tournament, "TournamentID"), "name", str(tournament, "season")),
						"country", of("id", "1", "name", str(tournament, "country")),
						"parentCompetition", cup, "rootCompetition", cup,
						"league", of("id", str(tournament, "LeagueId"), "name", str(tournament, "LeagueName")),
						"shortName", str(teams.get(home), "ShortName") + " v " + str(teams.get(away), "ShortName"),
						"round", str(tournament, "round"), "note", str(f, "note"), "bitArray", "", "timestamp", String.valueOf(System.currentTimeMillis())));
		return of("FixtureId", fixtureId, "Error", "", "Code", "0", "Result", "Success",
				"Data", of("list", of("Sport", of("14", of("id", "14", "hid", fixtureId, "Match", match)))));
	}

	private Map<String, Object> side(String team, String fixtureId) {
		List<Object> lineup = new ArrayList<>();
		for (Map<String, Object> p : players.values()) {
			if (!str(p, "TeamID").equals(team)) continue;
			String[] s = points(fixtureId, str(p, "PlayerID")).split("\\$");
			lineup.add(of("id", str(p, "PlayerID"), "name", playerName(str(p, "PlayerID")), "FunScore", s[0],
					"FunBattingScore", s[2], "FunBowlingScore", s[1], "FunFieldingScore", s[3]));
		}
		int standing = 0;
		for (int k = 0; k < table.size(); k++) if (s(list(table.get(k)).get(0)).equals(team)) standing = k + 1;
		return of("id", team, "name", teamName(team), "standing", String.valueOf(standing), "lineups", lineup);
	}

	static String wicketName(String id) {
		return switch (id) {
			case "1" -> "Bowled";
			case "2" -> "LBW";
			case "3" -> "Caught";
			case "4" -> "Stumped";
			case "5" -> "Run out";
			case "8" -> "Not out";
			case "21" -> "Yet to bat";
			default -> "";
		};
	}

	// ---- fun teams and challenges ----

	FunTeam team(String userId, String fixtureId, List<String> playerIds, long at) {
		FunTeam t = new FunTeam();
		t.id = String.valueOf(nextTeam++);
		t.userId = userId;
		t.fixtureId = fixtureId;
		User u = users.get(userId);
		t.name = (u == null ? "Team" : u.first.isEmpty() ? u.username : u.first) + "'s XI";
		t.players.addAll(playerIds);
		t.created = at;
		funTeams.put(t.id, t);
		return t;
	}

	/** Why a pick of players is not a valid fun team for the fixture, or null. */
	String teamError(String fixtureId, List<String> ids, int size) {
		Map<String, Object> f = fixtures.get(fixtureId);
		if (ids.size() != size) return "A fun team needs " + size + " players";
		Map<String, Integer> perTeam = new HashMap<>();
		for (String id : ids) {
			Map<String, Object> p = players.get(id);
			if (p == null || !(str(p, "TeamID").equals(str(f, "home")) || str(p, "TeamID").equals(str(f, "away"))))
				return "Player " + id + " is not in this fixture's squads";
			if (perTeam.merge(str(p, "TeamID"), 1, Integer::sum) > size - 1)
				return "Pick at most " + (size - 1) + " players from one team";
		}
		return null;
	}

	Challenge issue(String challengerId, String fixtureId, int bet, int type, FunTeam team, String recipientId, long at) {
		Challenge c = new Challenge();
		c.id = String.valueOf(nextChallenge++);
		c.fixtureId = fixtureId;
		c.challengerId = challengerId;
		c.recipientId = recipientId;
		c.bet = bet;
		c.type = type;
		c.status = 3;
		c.challengerTeam = team.id;
		c.modified = at;
		challenges.put(c.id, c);
		User u = users.get(challengerId), r = users.get(recipientId);
		ledger(u, 2, 0, bet, "Stake for a challenge" + (r == null ? "" : " to " + r.name()), c, at, "");
		return c;
	}

	void accept(Challenge c, String recipientId, FunTeam team, long at) {
		c.recipientId = recipientId;
		c.recipientTeam = team.id;
		c.status = 1;
		c.modified = at;
		ledger(users.get(recipientId), 2, 0, c.bet, "Stake for accepting " + users.get(c.challengerId).name() + "'s challenge", c, at, "");
	}

	void withdraw(Challenge c, int status, long at) {
		boolean accepted = c.status == 1;
		c.status = status;
		c.modified = at;
		ledger(users.get(c.challengerId), 8, c.bet, 0, status == 4 ? "Stake back: challenge rejected" : "Stake back: challenge deleted", c, at, "");
		if (accepted) ledger(users.get(c.recipientId), 8, c.bet, 0, "Stake back: challenge deleted", c, at, "");
	}

	/** The fun team's player names as the app's readers split them: "|A|B|C" (entry 0 unused). */
	String playerNames(String teamId) {
		FunTeam t = funTeams.get(teamId);
		if (t == null) return "|";
		List<String> names = new ArrayList<>();
		for (String p : t.players) names.add("|" + playerName(p));
		return String.join("", names);
	}

	/** A challenge as ListChallenges and the challenge files give it. */
	Map<String, Object> challengeRow(Challenge c) {
		Map<String, Object> f = fixtureRow(c.fixtureId);
		User a = users.get(c.challengerId), b = users.get(c.recipientId);
		Map<String, Object> row = of("Challengeid", c.id, "FixtureID", c.fixtureId, "FixtureDate", f.get("ScheduleDate"),
				"FixtureLocation", f.get("location"), "fixturestarttime", f.get("fixturestarttime"),
				"DisplayFixtureDate", f.get("DisplayScheduleDate") + " " + f.get("fixturestarttime"),
				"ChallengerUserID", c.challengerId, "ChallengerUserName", a.name(), "ChallengerPicture", picture(a),
				"ChallengerFunteamId", c.challengerTeam, "ChallengerFunScore", c.scores[0],
				"RecipientUserID", c.recipientId, "RecipientUserName", b == null ? "" : b.name(), "RecipientPicture", picture(b),
				"RecipientFunteamId", c.recipientTeam, "RecipientFunScore", c.scores[1],
				"TotalBetPoints", String.valueOf(c.bet), "NoOfPlayers", "3", "StatusID", String.valueOf(c.status), "Status", STATUS[c.status],
				"FirstTeamName", f.get("FirstTeamName"), "SecondTeamName", f.get("SeconTeamName"),
				"FirstTeamId", f.get("FirstTeamID"), "SecondTeamId", f.get("SeconTeamID"),
				"Team1Picture", f.get("FirstTeampicture"), "Team2Picture", f.get("SeconTeampicture"),
				"challengetypeid", c.type, "Challengetype", CHALLENGE_TYPE[c.type], "FunteamSize", 3,
				"isRejected", c.status == 4 ? "1" : "0", "modifiedon", fmt(c.modified, "yyyy-MM-dd HH:mm:ss"),
				"LeagueName", f.get("LeagueName"), "fixturetypeid", f.get("fixturetypeid"), "note", f.get("note"),
				"ChallengerPowerplayStart", c.challengerPp[0], "ChallengerPowerplayDuration", c.challengerPp[1],
				"Challengerinnings", c.challengerPp[2], "RecipientPowerplayStart", c.recipientPp[0],
				"RecipientPowerplayDuration", c.recipientPp[1], "Recipientinnings", c.recipientPp[2],
				"minpowerplayover", f.get("minpowerplayover"), "maxpowerplayover", f.get("maxpowerplayover"),
				"Powerplayduration", f.get("Powerplayduration"), "PowerplayAdjustmentOver", f.get("PowerplayAdjustmentOver"),
				"challengerPlayerNames", playerNames(c.challengerTeam), "recipientPlayerNames", playerNames(c.recipientTeam));
		for (int k = 1; k <= 4; k++)
			for (String s : new String[] {"Score", "OVERS", "Wickets", "TeamName"}) row.put("Inn" + k + s, f.get("Inn" + k + s));
		// the cards read pipe lists whose entry 0 is unused: the names, and each player's
		// "total$bowling$batting$fielding$powerplay" points; no batsman/bowler detail lines are kept
		row.put("challengerPlayersScore", playerScores(c.challengerTeam, c.fixtureId));
		row.put("recipientPlayersScore", playerScores(c.recipientTeam, c.fixtureId));
		row.put("Fixturedesc", str(tournament, "TournamentName") + ", " + str(tournament, "round"));
		row.put("CommentaryDetails", f.get("note"));
		for (String s : new String[] {"Bat1Det", "Bat2Det", "Bow1Det", "Bow2Det"}) row.put(s, "");
		return row;
	}

	String playerScores(String teamId, String fixtureId) {
		FunTeam t = funTeams.get(teamId);
		if (t == null) return "";
		StringBuilder out = new StringBuilder();
		for (String p : t.players) out.append("|").append(points(fixtureId, p));
		return out.toString();
	}

	boolean involves(Challenge c, String userId) {
		return c.challengerId.equals(userId) || c.recipientId.equals(userId);
	}

	/** The user's challenges in the given statuses (open ones issued by others count as the user's issued ones). */
	List<Challenge> challengesOf(String userId, List<Integer> statuses) {
		List<Challenge> out = new ArrayList<>();
		for (Challenge c : challenges.values()) {
			boolean open = c.recipientId.isEmpty() && c.status == 3 && !c.challengerId.equals(userId);
			if ((involves(c, userId) || open) && (statuses == null || statuses.contains(c.status))) out.add(c);
		}
		return out;
	}

	// ---- the service's methods ----

	static Map<String, Object> ok() {
		return of("Error", "", "Code", "0", "Result", "Success");
	}

	static Map<String, Object> fail(String error) {
		return of("Error", error, "Code", "1", "Result", "");
	}

	static Map<String, Object> notFound() {
		return fail("Data Not Found");
	}

	/** The rows' page that the request asks for (all of them when req is null). */
	Map<String, Object> page(Map<String, Object> r, List<Map<String, Object>> rows, Map<String, Object> req) {
		int size = req == null ? Integer.MAX_VALUE : num(req, "pageSize") > 0 ? num(req, "pageSize") : 10;
		int page = Math.max(1, num(req, "pageNo"));
		long from = (long) (page - 1) * size;
		if (from >= rows.size()) {
			Map<String, Object> nf = notFound();
			nf.putAll(r);
			return nf;
		}
		List<Map<String, Object>> out = new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
		for (int k = 0; k < out.size(); k++) out.get(k).put("row", String.valueOf(from + k + 1));
		Map<String, Object> ok = ok();
		ok.putAll(r);
		ok.put("OutPut", out);
		return ok;
	}

	Map<String, Object> call(String method, Map<String, Object> req) {
		long at = System.currentTimeMillis();
		switch (method.toLowerCase()) {
			case "login": return login(req, at);
			case "setlogin": return setLogin(req, at);
			case "setfeedback": {
				String text = str(req, "feedback");
				if (text.isEmpty()) return of("Error", "Feedback is empty", "Code", "1", "Result", "Failure");
				feedback.add(of("userid", str(req, "userid"), "feedback", text, "on", now()));
				return ok();
			}
			case "getsettinguserrel": {
				User u = users.get(str(req, "UserID"));
				if (u == null) return notFound();
				List<Map<String, Object>> rows = new ArrayList<>();
				for (Object o : settingsMaster) {
					Map<String, Object> s = map(o);
					String type = str(req, "SettingTypeId");
					if (!type.isEmpty() && !type.equals("-1") && !type.equals(str(s, "settingTypeId"))) continue;
					rows.add(of("settingId", str(s, "settingId"), "settingName", str(s, "settingName"),
							"settingTypeId", str(s, "settingTypeId"), "isSelected", u.settings.getOrDefault(str(s, "settingId"), "0")));
				}
				return page(of("LastSyncOn", now()), rows, null);
			}
			case "setsettinguserrel": {
				User u = users.get(str(req, "UserID"));
				if (u == null) return notFound();
				String xml = str(req, "xml");
				if (!str(req, "SettingTypeId").equals("1")) for (String pair : xml.split(",")) {
					String[] p = pair.trim().split("\\|");
					if (p.length == 2 && u.settings.containsKey(p[0].trim())) u.settings.put(p[0].trim(), p[1].trim().equals("1") ? "1" : "0");
				}
				return ok();
			}
			case "listchallenges": return listChallenges(req);
			case "getscheduleswithuserid": {
				User u = users.get(str(req, "userid"));
				int[] r = u == null ? new int[3] : record(u.id, null);
				String fid = str(req, "fixtureid"), st = str(req, "fixturestatusid");
				List<Map<String, Object>> rows = new ArrayList<>();
				for (String id : fixtures.keySet())
					if ((fid.isEmpty() || fid.equals(id)) && (st.isEmpty() || st.equals(String.valueOf(statusId(state(id)))))) rows.add(fixtureRow(id));
				return page(of("LastSyncOn", now(), "PointBalance", u == null ? "0" : String.valueOf(u.points), "Freq", refreshSeconds,
						"Record", r[0] + " wins, " + r[1] + " losses", "PointsEarned", (r[2] >= 0 ? "+" : "") + r[2] + " points"), rows, req);
			}
			case "getlivescorecardwithfixtureid": {
				Map<String, Object> sc = scorecard(str(req, "FixtureId"));
				if (sc != null) return sc;
				Map<String, Object> nf = of("FixtureId", str(req, "FixtureId"));
				nf.putAll(notFound());
				return nf;
			}
			case "getfunteams": return funTeamsReply(req);
			case "getcurrenteam": {
				String fid = str(req, "fixtureId");
				Map<String, Object> f = fixtures.get(fid);
				if (f == null) return notFound();
				List<Map<String, Object>> rows = new ArrayList<>();
				for (Map<String, Object> p : players.values()) {
					String team = str(p, "TeamID"), id = str(p, "PlayerID");
					if (!team.equals(str(f, "home")) && !team.equals(str(f, "away"))) continue;
					rows.add(of("id", id, "fixtureID", fid, "PlayerID", id, "FirstName", str(p, "FirstName"), "LastName", str(p, "LastName"),
							"PlayerIcon", IMAGES + "players/" + id + ".png", "RoleID", str(p, "RoleID"),
							"TeamID", team, "TeamName", teamName(team), "TeamIcon", teamPicture(team),
							"Scheduledate", fmt(startOf(fid), "yyyy-MM-dd"), "Location", str(f, "location"),
							"TournamentID", str(tournament, "TournamentID"), "TournamentName", str(tournament, "TournamentName"),
							"LeagueId", str(tournament, "LeagueId"), "LeagueName", str(tournament, "LeagueName"),
							"opponentUesrID", str(req, "opponentUserID")));
				}
				return page(of(), rows, null);
			}
			case "getplayerinfo": return playerInfo(req);
			case "gettransactions": return transactions(req, null);
			case "gettransactionsnew": {
				User opp = userBySocial(str(req, "opponentUserSocialID"));
				if (opp == null) opp = users.get(str(req, "opponentUserSocialID"));
				return transactions(req, opp == null ? "" : opp.id);
			}
			case "getpointtable": {
				Map<String, Object> teamsObj = new LinkedHashMap<>();
				for (Object o : table) {
					List<Object> r = list(o);
					teamsObj.put(s(r.get(0)), of("id", s(r.get(0)), "team", teamName(s(r.get(0))), "played", s(r.get(1)),
							"total_win", s(r.get(2)), "total_loss", s(r.get(3)), "total_noresult", s(r.get(4)), "points", s(r.get(5)),
							"nrr", s(r.get(6)), "img", teamPicture(s(r.get(0))), "position", String.valueOf(teamsObj.size() + 1)));
				}
				Map<String, Object> ok = ok();
				ok.put("Pointtable", List.of(of("Teams", teamsObj, "Information", of("league", str(tournament, "LeagueName"),
						"season", str(tournament, "season")))));
				return ok;
			}
			case "getpurchases": {
				String uid = str(req, "userID");
				List<Map<String, Object>> rows = new ArrayList<>();
				for (Map<String, Object> p : purchases) if (uid.isEmpty() || uid.equals(str(p, "modifiedBy"))) rows.add(new LinkedHashMap<>(p));
				return page(of("LastSyncOn", now()), rows, req);
			}
			case "savepurchasedcredit": {
				User u = users.get(str(req, "userID"));
				Map<String, Object> product = products.get(str(req, "PurchaseRefID"));
				if (u == null || product == null) return fail(u == null ? "Data Not Found" : "Unknown product");
				ledger(u, 3, num(product, "credit"), 0, "Purchased " + str(product, "description"), null, at, str(product, "PurchaseRefID"));
				purchases.add(of("PurchaseRefID", str(product, "PurchaseRefID"), "credit", str(product, "credit"), "amount", str(product, "amount"),
						"status", "Completed", "description", str(product, "description"), "modifiedBy", u.id, "modifiedOn", now()));
				Map<String, Object> ok = ok();
				ok.put("PointBalance", String.valueOf(u.points));
				return ok;
			}
			case "setfbuserinvitaions": {
				List<Object> ids = new ArrayList<>();
				for (String s : str(req, "SocialUserIds").split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
				if (ids.isEmpty()) return fail("No friends to invite");
				invitations.add(of("userid", str(req, "userid"), "SocialUserIds", ids, "on", now()));
				return ok();
			}
			case "submitchallengeswithpowerplay": return submit(req, at);
			case "setuserspowerplay": return powerplay(req, at);
			default: return fail("Unknown method " + method);
		}
	}

	static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1).trim() : "";
	}

	Map<String, Object> loginReply(User u) {
		Map<String, Object> ok = ok();
		ok.put("OutPut", List.of(userRow(u)));
		return ok;
	}

	Map<String, Object> login(Map<String, Object> req, long at) {
		String type = str(req, "LoginTypeID"), device = str(req, "DeviceXml");
		User u = null;
		if (type.equals("4")) {
			String deviceId = tag(device, "DeviceUniqueId");
			for (User g : users.values()) if (g.loginType.equals("4") && !deviceId.isEmpty() && deviceId.equals(g.deviceId)) u = g;
			if (u == null) {
				u = signUp("4", at);
				u.first = "Guest";
				u.username = "Guest " + u.id;
				u.deviceId = deviceId;
			}
		} else {
			String social = str(req, "SocialUserId");
			if (social.isEmpty()) return fail("Facebook id missing");
			u = userBySocial(social);
			if (u == null) {
				u = signUp("1", at);
				u.socialId = social;
			}
			u.loginType = "1";
			if (!str(req, "Username").isEmpty()) u.username = str(req, "Username");
			if (!str(req, "Email").isEmpty()) u.email = str(req, "Email");
			if (!str(req, "firstname").isEmpty()) u.first = str(req, "firstname");
			if (!str(req, "lastname").isEmpty()) u.last = str(req, "lastname");
			if (!str(req, "ProfilePic").isEmpty()) u.pic = str(req, "ProfilePic");
		}
		return loginReply(u);
	}

	Map<String, Object> setLogin(Map<String, Object> req, long at) {
		String id = str(req, "UserID");
		User u = users.get(id);
		if (u == null) {
			if (!id.isEmpty() && !id.equals("-1") && !id.equals("0")) return notFound();
			String email = str(req, "Email");
			for (User x : users.values())
				if (!email.isEmpty() && email.equalsIgnoreCase(x.email)) return fail("Email already registered");
			u = signUp(str(req, "LoginTypeID").isEmpty() ? "2" : str(req, "LoginTypeID"), at);
		}
		u.first = str(req, "firstname");
		u.last = str(req, "lastname");
		if (!str(req, "Username").isEmpty()) u.username = str(req, "Username");
		if (!str(req, "Email").isEmpty()) u.email = str(req, "Email");
		u.cellphone = str(req, "Cellphone");
		u.avatar = str(req, "AvatarName");
		String pic = str(req, "ProfilePic");
		if (pic.isEmpty()) {
			u.pic = "";
		} else if (pic.startsWith("http")) {
			u.pic = pic;
		} else {
			try {
				pictures.put("/images/users/" + u.id + ".jpg", Base64.getMimeDecoder().decode(pic));
				u.pic = IMAGES + "users/" + u.id + ".jpg?" + at;
			} catch (IllegalArgumentException e) {
				return fail("Picture could not be read");
			}
		}
		return loginReply(u);
	}

	Map<String, Object> listChallenges(Map<String, Object> req) {
		String uid = str(req, "userid"), status = str(req, "status"), cid = str(req, "challengeId"), fid = str(req, "fixtureid");
		Map<String, Object> head = of("LastSyncOn", now());
		if (status.contains(",")) {
			List<Integer> wanted = new ArrayList<>();
			for (String s : status.split(",")) wanted.add(Integer.parseInt(s.trim()));
			List<String> ids = new ArrayList<>();
			for (Challenge c : challengesOf(uid, wanted)) if (involves(c, uid)) ids.add(c.id);
			if (ids.isEmpty() || num(req, "pageNo") > 1) {
				head.putAll(notFound());
				return head;
			}
			Map<String, Object> ok = ok();
			ok.putAll(head);
			ok.put("OutPut", of("ChallengeIds", String.join("|", ids)));
			return ok;
		}
		int st = num(req, "status");
		List<Integer> wanted = st == 0 ? null : List.of(st == 7 ? 2 : st);
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Challenge c : cid.isEmpty() ? challengesOf(uid, wanted) : new ArrayList<>(challenges.values()))
			if ((cid.isEmpty() || c.id.equals(cid)) && (fid.isEmpty() || c.fixtureId.equals(fid))) rows.add(challengeRow(c));
		return page(head, rows, req);
	}

	/** The challenge files: live challenges (started) and recent ones (ended) of a user. */
	String challengeFile(String userId, boolean ongoing) {
		List<Object> rows = new ArrayList<>();
		for (Challenge c : challengesOf(userId, List.of(ongoing ? 5 : 2))) rows.add(challengeRow(c));
		return Json.write(of("OutPut", rows));
	}

	String scheduleFile(String state) {
		List<Object> rows = new ArrayList<>();
		for (String id : fixturesIn(state)) rows.add(fixtureRow(id));
		return Json.write(of("OutPut", rows));
	}

	String menuFile() {
		List<String> items = new ArrayList<>();
		for (Object o : menu) {
			Map<String, Object> m = map(o);
			items.add(str(m, "order") + "|" + str(m, "name") + "|" + str(m, "visibility") + "|" + str(m, "id"));
		}
		return Json.write(of("FuntasyMenus", String.join(",", items)));
	}

	Map<String, Object> funTeamsReply(Map<String, Object> req) {
		String teamId = str(req, "FunteamId"), uid = str(req, "UserID"), fid = str(req, "fixtureID");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (FunTeam t : funTeams.values()) {
			if (!teamId.isEmpty() ? !List.of(teamId.split(",")).contains(t.id) : !(t.userId.equals(uid) && (fid.isEmpty() || t.fixtureId.equals(fid)))) continue;
			StringBuilder xml = new StringBuilder("<Players>");
			for (String p : t.players)
				xml.append("<Player><playerID>").append(p).append("</playerID><PlayerRoleId>").append(str(players.get(p), "RoleID")).append("</PlayerRoleId></Player>");
			xml.append("</Players>");
			for (String p : t.players)
				rows.add(of("FixtureID", t.fixtureId, "UserID", t.userId, "PlayerJson", xml.toString(), "PlayerID", p,
						"FunTeamID", t.id, "createdby", t.userId, "FunteamName", t.name, "FunTeamIcon", IMAGES + "funteams/" + t.id + ".png",
						"PlayerRoleID", str(players.get(p), "RoleID"), "createdon", fmt(t.created, "yyyy-MM-dd HH:mm:ss"),
						"playerName", playerName(p), "PlayerUniqueId", p, "PlayerNames", playerNames(t.id)));
		}
		return page(of("LastSyncOn", now()), rows, req);
	}

	Map<String, Object> playerInfo(Map<String, Object> req) {
		Map<String, Object> p = players.get(str(req, "PlayerId"));
		if (p == null)
			for (String id : players.keySet()) if (playerName(id).equalsIgnoreCase(str(req, "playerName"))) p = players.get(id);
		if (p == null) return notFound();
		String[] formats = {"Tests", "ODIs", "T20Is", "IPLs"};
		String[][] titles = {{"Batting", "Matches", "Innings", "Runs", "Highest", "Average", "Strike rate", "100s", "50s"},
				{"Bowling", "Matches", "Balls", "Runs", "Wickets", "Best", "Average", "Economy", "5w"}};
		String[] header = {"Tests", "ODIs", "T20Is", "IPL"};
		Map<String, Object> info = of("Information", of("image_url", IMAGES + "players/" + str(p, "PlayerID") + ".png",
				"name", playerName(str(p, "PlayerID")), "born", str(p, "born"), "teams_played_for", teamName(str(p, "TeamID")),
				"Batting_style", str(p, "Batting_style")));
		if (p.containsKey("Bowling_style")) map(info.get("Information")).put("Bowling_style", str(p, "Bowling_style"));
		String[] keys = {"batting", "bowling"}, blocks = {"BattingFieldingAverages", "BowlingFieldingAverages"};
		for (int b = 0; b < 2; b++) {
			Map<String, Object> block = new LinkedHashMap<>();
			List<Object> rowTitles = new ArrayList<>();
			for (String t : titles[b]) rowTitles.add(of("Data", t));
			block.put(b == 0 ? "Batting" : "Bowling", rowTitles);
			for (int k = 0; k < formats.length; k++) {
				List<Object> stats = list(map(p.get(keys[b])).get(formats[k])), col = new ArrayList<>();
				col.add(of("Data", header[k]));
				for (int r = 0; r < titles[b].length - 1; r++) col.add(of("Data", r < stats.size() ? str(of("v", stats.get(r)), "v") : "-"));
				block.put(formats[k], col);
			}
			info.put(blocks[b], block);
		}
		Map<String, Object> debut = map(p.get("debut"));
		info.put("Career", of("TestsDebut", str(debut, "Tests"), "ODIsDebut", str(debut, "ODIs"), "T20sDebut", str(debut, "T20s")));
		info.put("Profile", of("ProfileData", str(p, "profile")));
		Map<String, Object> ok = ok();
		ok.put("info", info);
		return ok;
	}

	Map<String, Object> transactions(Map<String, Object> req, String opponentId) {
		String uid = str(req, "userId");
		List<Txn> mine = new ArrayList<>();
		for (Txn t : txns)
			if (t.userId().equals(uid) && (opponentId == null || (!opponentId.isEmpty() && opponentId.equals(opponent(t))))) mine.add(t);
		mine.sort(Comparator.comparing(Txn::created).thenComparing(Txn::id).reversed());
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Txn t : mine) rows.add(txnRow(t));
		Map<String, Object> head = of("LastSyncOn", now());
		if (opponentId != null) {
			int[] r = opponentId.isEmpty() ? new int[3] : record(uid, opponentId);
			head.putAll(of("WinCount", String.valueOf(r[0]), "LooseCount", String.valueOf(r[1]), "earnedPoints", String.valueOf(r[2])));
		}
		return page(head, rows, req);
	}

	Map<String, Object> submit(Map<String, Object> req, long at) {
		String actor = str(req, "createdby"), fid = str(req, "fixtureId"), cid = str(req, "challengeId");
		String status = str(req, "challengeStatus");
		User user = users.get(actor);
		Challenge c = challenges.get(cid);
		if (user == null) return fail("Please log in again");
		if (c != null) fid = c.fixtureId;
		if (!fixtures.containsKey(fid)) return fail("Fixture not found");
		if (!state(fid).equals("upcoming")) return fail("This fixture has started; its challenges are locked");
		// The edit of an accepted challenge comes as status 1 (views/ChallengeSubmitClickListener): the sender changes their team.
		if (status.equals("1") && c != null && c.status == 1) status = "3";
		// Only an issue, an accept or an edit sets a team; a deny or delete carries the session's last team, which is not read.
		List<String> picks = new ArrayList<>();
		Matcher m = Pattern.compile("<playerID>(.*?)</playerID>").matcher(status.equals("3") || status.equals("1") ? str(req, "FunTeamXml") : "");
		while (m.find()) picks.add(m.group(1).trim());
		int size = num(req, "FunTeamSize") > 0 ? num(req, "FunTeamSize") : 3;
		if (!picks.isEmpty()) {
			String err = teamError(fid, picks, size);
			if (err != null) return fail(err);
		}
		int bet = num(req, "totalbetpoints");
		switch (status) {
			case "3": {
				if (c == null) {
					String teamId = picks.isEmpty() ? str(req, "ChallengerFunteamId") : "";
					if (picks.isEmpty() && !funTeams.containsKey(teamId)) return fail("Pick your fun team first");
					if (bet <= 0) return fail("Set the points to play for");
					List<String> to = new ArrayList<>();
					Matcher u = Pattern.compile("<User>(.*?)</User>", Pattern.DOTALL).matcher(str(req, "recipientUserXML"));
					while (u.find()) {
						User r = users.get(tag(u.group(1), "UserID"));
						if (r == null) r = userBySocial(tag(u.group(1), "SocialUserId"));
						if (r == null && !tag(u.group(1), "SocialUserId").isEmpty()) {
							// A Facebook friend who has not played yet gets an account to receive the challenge.
							r = signUp("1", at);
							r.socialId = tag(u.group(1), "SocialUserId");
							r.first = tag(u.group(1), "firstname");
							r.last = tag(u.group(1), "lastname");
							r.username = tag(u.group(1), "Username");
						}
						if (r != null && !r.id.equals(actor) && !to.contains(r.id)) to.add(r.id);
					}
					if (user.points < bet * Math.max(1, to.size())) return fail("Not enough points for this challenge");
					FunTeam team = picks.isEmpty() ? funTeams.get(teamId) : team(actor, fid, picks, at);
					int type = to.isEmpty() ? 1 : num(req, "ChallengeTypeId") == 1 ? 3 : Math.max(1, Math.min(3, num(req, "ChallengeTypeId")));
					if (to.isEmpty()) to.add("");
					for (String r : to) {
						c = issue(actor, fid, bet, type, team, r, at);
						c.challengerPp = pp(req);
					}
				} else {
					// An edit: the one who sends it changes their own team, stake or powerplay.
					boolean challenger = c.challengerId.equals(actor);
					if (!challenger && !c.recipientId.equals(actor)) return fail("This is not your challenge");
					if (c.status != 3 && c.status != 1) return fail("This challenge can no longer be changed");
					if (!picks.isEmpty()) {
						FunTeam t = team(actor, fid, picks, at);
						if (challenger) c.challengerTeam = t.id; else c.recipientTeam = t.id;
					}
					if (challenger && c.status == 3 && bet > 0 && bet != c.bet) {
						if (user.points < bet - c.bet) return fail("Not enough points for this challenge");
						if (bet > c.bet) ledger(user, 2, 0, bet - c.bet, "Stake raised", c, at, "");
						else ledger(user, 8, c.bet - bet, 0, "Stake lowered", c, at, "");
						c.bet = bet;
					}
					if (!str(req, "PPstartOver").equals("0") && !str(req, "PPstartOver").isEmpty()) {
						if (challenger) c.challengerPp = pp(req); else c.recipientPp = pp(req);
					}
					c.modified = at;
				}
				break;
			}
			case "1": {
				if (c == null || c.status != 3) return fail("This challenge is no longer open");
				if (c.challengerId.equals(actor)) return fail("You cannot accept your own challenge");
				if (!c.recipientId.isEmpty() && !c.recipientId.equals(actor)) return fail("This is not your challenge");
				String teamId = str(req, "RecipientFunteamId");
				if (picks.isEmpty() && !funTeams.containsKey(teamId)) return fail("Pick your fun team first");
				if (user.points < c.bet) return fail("Not enough points for this challenge");
				accept(c, actor, picks.isEmpty() ? funTeams.get(teamId) : team(actor, fid, picks, at), at);
				c.recipientPp = pp(req);
				break;
			}
			case "4":
			case "6": {
				if (c == null || !(c.status == 3 || (status.equals("6") && c.status == 1))) return fail("This challenge can no longer be changed");
				if (status.equals("4") ? c.challengerId.equals(actor) || !(c.recipientId.isEmpty() || c.recipientId.equals(actor))
						: !involves(c, actor)) return fail("This is not your challenge");
				if (status.equals("4") && c.recipientId.isEmpty()) c.recipientId = actor;
				withdraw(c, Integer.parseInt(status), at);
				break;
			}
			default:
				return fail("Unknown challenge status " + status);
		}
		Map<String, Object> ok = ok();
		ok.put("RemainingbetPoints", String.valueOf(user.points));
		ok.put("OutID", c.id);
		return ok;
	}

	static int[] pp(Map<String, Object> req) {
		return num(req, "PPstartOver") <= 0 ? new int[3] : new int[] {num(req, "PPstartOver"), num(req, "PPduration"), num(req, "PPInning")};
	}

	Map<String, Object> powerplay(Map<String, Object> req, long at) {
		Challenge c = challenges.get(str(req, "challengeid"));
		if (c == null) return notFound();
		String challenger = str(req, "Challengeruserid"), recipient = str(req, "recipientUserid");
		boolean mine = !challenger.isEmpty() ? c.challengerId.equals(challenger) : c.recipientId.equals(recipient) && !recipient.isEmpty();
		if (!mine) return fail("This is not your challenge");
		int startOver = num(req, "powerplaystart"), duration = num(req, "Duration"), inning = num(req, "PowerPlayinning");
		if (state(c.fixtureId).equals("finished") || c.status == 4 || c.status == 6) return fail("The powerplay can no longer be set");
		if (inning < 1 || inning > 2 || startOver < num(tournament, "minpowerplayover") || duration < 1
				|| startOver + duration - 1 > num(tournament, "maxpowerplayover")) return fail("Choose overs within the innings");
		List<Object> ins = innings(c.fixtureId);
		if (state(c.fixtureId).equals("live") && (inning < ins.size()
				|| (inning == ins.size() && startOver <= balls(s(list(map(ins.get(inning - 1)).get("total")).get(2))) / 6 + 1)))
			return fail("Those overs have already been bowled");
		int[] v = {startOver, duration, inning};
		if (!challenger.isEmpty()) c.challengerPp = v; else c.recipientPp = v;
		c.modified = at;
		return ok();
	}
}
