/*
 * Breaks a hand of cards into candidate play groups: bombs, triple runs, pair runs, triples,
 * straights, pairs, singles and one card per rank. setPokes sorts the hand, stores it and runs
 * analyze, which first tallies ranks into countPokes (ranks 3 to A at indices 0 to 11, the 2
 * counted apart) and then scans those tallies to fill each Vector with cards taken from the stored
 * hand. The getters hand out these same array and Vector objects, which each later setPokes clears
 * and refills in place. lastCard4Cards and remainCount read the filled groups, so setPokes must
 * run before either.
 */
package com.rallatix.app.logic;

import com.rallatix.app.bean.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AnalyzePoke {
    // 计数扑克
    private int countPokes[] = new int[12];                                                // 3,4,5,

    // 6,7,8,9,10,jqk,A；2 单独计数
    private int count2;
    private int countWang;

    // 炸弹
    private Vector<List<Card>> card_zhadan = new Vector<List<Card>>(3);

    // 三顺
    private Vector<List<Card>> card_sanshun = new Vector<List<Card>>(3);

    // 双顺
    private Vector<List<Card>> card_shuangshun = new Vector<List<Card>>(3);

    // 三张
    private Vector<List<Card>> card_sanzhang = new Vector<List<Card>>(3);

    // 单顺
    private Vector<List<Card>> card_danshun = new Vector<List<Card>>(3);

    // 对牌
    private Vector<List<Card>> card_duipai = new Vector<List<Card>>(3);
    // 单牌
    private Vector<List<Card>> card_danpai = new Vector<List<Card>>(5);
    // 散牌，每个点数各取一张
    private Vector<List<Card>> card_sanpai = new Vector<List<Card>>(5);
    /**
     * The hand last passed to setPokes, already sorted; analyze takes card objects from it and
     * lastCard4Cards compares its size.
     */
    private List<Card> pokes;

    /**
     * Private, so getInstance is the only way to build one.
     */
    private AnalyzePoke() {

    }

    /**
     * Returns the live tally array itself, which the next setPokes overwrites.
     */
    public int[] getCountPokes() {
        return countPokes;
    }

    public int getCount2() {
        return count2;
    }

    public int getCountWang() {
        return countWang;
    }

    public Vector<List<Card>> getCard_zhadan() {
        return card_zhadan;
    }

    public Vector<List<Card>> getCard_sanshun() {
        return card_sanshun;
    }

    public Vector<List<Card>> getCard_shuangshun() {
        return card_shuangshun;
    }

    public Vector<List<Card>> getCard_sanzhang() {
        return card_sanzhang;
    }

    public Vector<List<Card>> getCard_danshun() {
        return card_danshun;
    }

    public Vector<List<Card>> getCard_duipai() {
        return card_duipai;
    }

    public Vector<List<Card>> getCard_danpai() {
        return card_danpai;
    }

    public Vector<List<Card>> getCard_sanpai() {
        return card_sanpai;
    }

    /**
     * Builds a new analyzer on every call, so separate callers never share group state.
     */
    public static AnalyzePoke getInstance() {
        return new AnalyzePoke();
    }

    /**
     * The Vectors and tallies are reused across setPokes calls, so every analysis must start from
     * empty groups.
     */
    private void init() {
        for (int i = 0; i < countPokes.length; i++) {
            countPokes[i] = 0;
        }
        count2 = 0;
        countWang = 0;
        card_zhadan.clear();
        card_sanshun.clear();
        card_shuangshun.clear();
        card_sanzhang.clear();
        card_danshun.clear();
        card_duipai.clear();
        card_danpai.clear();
        card_sanpai.clear();
    }

    /**
     * @return 手中剩余的牌是否可以一手出完
     */
    public boolean lastCard4Cards() {
        // 三顺带牌：剩余张数不超过三顺张数的 5/3
        if (card_sanshun.size() > 0 && getPokes().size() <= card_sanshun.get(0).size() * 5 / 3) {
            // Example: if the first triple run holds two triples (6 cards), 6 * 5 / 3 = 10, so a
            // hand of up to 10 cards counts as playable in one go.
            return true;
        }
        if (card_sanzhang.size() > 0 && getPokes().size() <= 5) {
            return true;
        }
        // The pair-run and straight scans append growing runs, so the last element is the longest
        // one found.
        if (card_shuangshun.size() > 0 && getPokes().size() == card_shuangshun.get(card_shuangshun.size() - 1).size()) {
            return true;
        }
        if (card_danshun.size() > 0 && getPokes().size() == card_danshun.get(card_danshun.size() - 1).size()) {
            return true;
        }
        // Pairs, singles and bombs only count when the hand is exactly that one group.
        if (card_duipai.size() == 1 && getPokes().size() == 2) {
            return true;
        }
        if (card_danpai.size() == 1 && getPokes().size() == 1) {
            return true;
        }
        if (card_sanpai.size() == 1 && getPokes().size() == 1) {
            return true;
        }
        return card_zhadan.size() == 1 && getPokes().size() == 4;
    }

    public List<Card> getPokes() {
        return pokes;
    }

    public void setPokes(List<Card> pokes) {
        // The scans below take neighbouring list entries as cards of the same rank, so the hand
        // must be sorted before analysis.
        PlayLogic.sort(pokes);
        this.pokes = pokes;
        // Any exception is only printed, leaving the groups as far as analyze had filled them.
        try {
            analyze();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts groups, not cards: one card can sit in several groups, so this is the number of
     * candidate plays.
     */
    public int remainCount() {
        return card_zhadan.size() + card_sanshun.size() + card_shuangshun.size() + card_sanzhang.size() + card_danshun.size() + card_duipai.size() + card_danpai.size() + card_sanpai.size();
    }

    private void analyze() {
        init();
        // 计数，3-A 对应下标 0-11，2 单独计数
        for (int i = 0; i < pokes.size(); i++) {
            int v = pokes.get(i).getName();
            // Rank value 15 is the 2, which is kept out of countPokes and out of all runs.
            if (v == 15) {
                count2++;
                continue;
            }
            // Maps rank 3 to index 0 and A (14) to index 11.
            countPokes[v - 3]++;
        }
        // 将三顺找出
        int start = -1;
        int end = -1;
        // Only ranks with exactly three cards extend a triple run; any other count restarts it.
        for (int i = 0; i <= countPokes.length - 1; i++) {
            if (countPokes[i] == 3) {
                if (start == -1) {
                    start = i;
                } else {
                    end = i;
                }
            } else {
                start = end = -1;
            }
            // A run is recorded at every step once it spans two ranks, so triples of 5, 6 and 7
            // add a 6-card run and then a 9-card run.
            if (end != -1 && start != -1) {
                List<Card> ss = new ArrayList<Card>();
                for (int j = 0; j < pokes.size(); j++) {
                    int v = pokes.get(j).getName() - 3;
                    if (v >= start && v <= end) {
                        ss.add(pokes.get(j));
                    }
                }
                card_sanshun.addElement(ss);
            }
        }
        // 将双顺找出
        start = -1;
        end = -1;
        // Ranks holding two or three cards extend a pair run; a four-of-a-kind or a gap restarts
        // it.
        for (int i = 0; i < countPokes.length; i++) {
            if (countPokes[i] >= 2 && countPokes[i] <= 3) {
                if (start == -1) {
                    start = i;
                } else {
                    end = i;
                }
            } else {
                start = end = -1;
            }
            if (start != -1 && end != -1) {
                int dur = end - start + 1;
                if (dur >= 2) {
                    List<Card> ss = new ArrayList<Card>();
                    // Walks the hand matching end and counting it down, so it gathers ranks from
                    // end to start only when higher ranks come earlier in the list; it stops once
                    // end reaches start - 1.
                    for (int j = 0; j < pokes.size(); j++) {
                        int v = pokes.get(j).getName() - 3;
                        if (v == end) {
                            ss.add(pokes.get(j));
                            // Takes the next card as the second of the pair, relying on equal
                            // ranks sitting side by side.
                            ss.add(pokes.get(j + 1));
                            end--;
                        }
                        if (end == start - 1) {
                            break;
                        }
                    }
                    card_shuangshun.addElement(ss);
                } else {
                    start = end = -1;
                }
            }
        }
        // 将单顺找出，至少五张
        start = -1;
        end = -1;
        int count;
        // Each rank holding one to three cards extends a straight; at least five consecutive ranks
        // are needed.
        for (int i = 0; i < countPokes.length; i++) {
            if (countPokes[i] >= 1 && countPokes[i] <= 3) {
                if (start == -1) {
                    start = i;
                } else {
                    end = i;
                }
            } else {
                start = end = -1;
            }
            if (start != -1 && end != -1) {
                count = end - start + 1;
                // Example: singles of 3 through 8 record a 5-card straight at index 4 and a 6-card
                // one at index 5.
                if (count >= 5) {
                    List<Card> ss = new ArrayList<Card>();
                    for (int j = 0; j < pokes.size(); j++) {
                        int v = pokes.get(j).getName() - 3;
                        if (v == end) {
                            // Takes only one card per rank, even where the rank holds a pair or
                            // triple.
                            ss.add(pokes.get(j));
                            end--;
                        }
                        if (end == start - 1) {
                            break;
                        }
                    }
                    card_danshun.addElement(ss);
                }
            }
        }
        // 将三张找出
        for (int i = 0; i < countPokes.length; i++) {
            // Adds all three cards of each rank held exactly three times.
            if (countPokes[i] == 3) {
                List<Card> ss = new ArrayList<Card>();
                for (int j = 0; j < pokes.size(); j++) {
                    int v = pokes.get(j).getName() - 3;
                    if (v == i) {
                        ss.add(pokes.get(j));
                    }
                }
                card_sanzhang.addElement(ss);
            }
        }
        // 将对牌找出
        for (int i = 0; i < countPokes.length; i++) {
            // A triple also yields one pair, taken from its first two cards in the list.
            if (countPokes[i] >= 2 && countPokes[i] <= 3) {
                List<Card> duipai = new ArrayList<Card>();
                for (int j = 0; j < pokes.size(); j++) {
                    int v = pokes.get(j).getName() - 3;
                    if (v == i) {
                        duipai.add(pokes.get(j));
                        duipai.add(pokes.get(j + 1));
                        card_duipai.addElement(duipai);
                        break;
                    }
                }
            }
        }
        // 将单牌找出
        for (int i = 0; i < countPokes.length; i++) {
            // Only ranks held exactly once count as singles here.
            if (countPokes[i] == 1) {
                List<Card> danpai = new ArrayList<Card>();
                for (int j = 0; j < pokes.size(); j++) {
                    int v = pokes.get(j).getName() - 3;
                    if (v == i) {
                        danpai.add(pokes.get(j));
                        card_danpai.addElement(danpai);
                        break;
                    }
                }
            }
        }
        // 将散牌找出
        for (int i = 0; i < countPokes.length; i++) {
            // One card from each rank held one to three times, whatever else it belongs to.
            if (countPokes[i] >= 1 && countPokes[i] <= 3) {
                List<Card> sanpai = new ArrayList<Card>();
                for (int j = 0; j < pokes.size(); j++) {
                    int v = pokes.get(j).getName() - 3;
                    if (v == i) {
                        sanpai.add(pokes.get(j));
                        card_sanpai.addElement(sanpai);
                        break;
                    }
                }
            }
        }
        // 找出炸弹
        for (int i = 0; i < countPokes.length - 1; i++) {
            // A bomb is a rank held four times, and all four cards are collected for it.
            if (countPokes[i] == 4) {
                card_zhadan.addElement(getCardsOfValue(pokes, i + 3));
            }
        }

        // A lone 2 joins the singles and the one-per-rank picks; two or more 2s are added to no
        // group.
        switch (count2) {
            case 1:
                card_danpai.addElement(getCardsOfValue(pokes, 15));
                card_sanpai.addElement(getCardsOfValue(pokes, 15));
                break;
            default:
                break;
        }
    }

    /**
     * Collects every card whose name equals value, so it returns an empty list when the hand has
     * none of that rank.
     */
    private List<Card> getCardsOfValue(List<Card> pokes, int value) {
        List<Card> zd = new ArrayList<Card>();
        for (Card c : pokes) {
            if (c.getName() == value) {
                zd.add(c);
            }
        }
        return zd;
    }
}
