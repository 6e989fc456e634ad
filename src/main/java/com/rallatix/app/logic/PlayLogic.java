/*
 * Card-play rules for a card game in which each play must beat the previous one: shuffling and
 * ordering a hand, sorting a set of played cards into one of the PokeType kinds, ranking it, and
 * deciding whether one play beats another. Cards are compared only by the integer from getName().
 * The classifiers expect lists sorted from high to low by sort(), because shunzi checks for steps
 * of exactly one downward. getPokeType feeds both isCard, which adds hand-size limits, and
 * compare, which pairs it with getPokeTypeValue. findTipsCard loads the hand into the shared
 * AnalyzePoke instance and picks a suggested play from its groups, cycling through candidates with
 * the tips counter.
 */
package com.rallatix.app.logic;

import static com.rallatix.app.logic.PokeType.*;

import com.rallatix.app.bean.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * All members are static; the only state held between calls is the shared rand.
 */
public class PlayLogic {
    /**
     * One generator is shared by every call to shuffle. It is seeded by the platform default, so
     * orderings differ between runs.
     */
    public static Random rand = new Random();

	public static void show(String text, int time) {
	}

    /**
     * All four edges count as inside: with _x=10 and width=20, both x=10 and x=30 are inside.
     */
    public static boolean inRect(int x, int y, int _x, int _y, int width, int height) {
    	if(x>=_x&&x<=_x+width&&y>=_y&&y<=_y+height){
    		return true;
    	}
    	return false;
    }
    
    //打乱扑克,洗牌
  	public static void shuffle(List<Card> pokes) {
  		int len = pokes.size();
  		// Each position is swapped with a position drawn from the whole list, which may be the
  		// same position. An empty list skips the loop.
  		for (int l = 0; l < len; l++) {
  			int des = rand.nextInt(len);
  			Card temp = pokes.get(l);
  			pokes.set(l, pokes.get(des));
  			pokes.set(des, temp);
  		}
  	}
  	//根据牌值大小，排序
  	public static void sort(List<Card> pokes) {
  		// Sorts by getName() from high to low, swapping whenever a later card is larger. After
  		// pass i, position i holds the largest remaining value.
  		for(int i=0;i<pokes.size();i++){
  			for(int j=i+1;j<pokes.size();j++){
  				if(pokes.get(i).getName()<pokes.get(j).getName()){
  					Card temp = pokes.get(i);
  					pokes.set(i, pokes.get(j));
  					pokes.set(j, temp);
  				}
  			}
  		}
  	}
    /***
     * 判断出牌生效，打出的牌型与已有牌类型相同,检测出牌是否符合规则
     * @param allCards  出牌者本来持有的牌数
     */
    public static boolean isCard(List<Card> pokes, int allCards) {
        int type = getPokeType(pokes); 
        if(type==error){/**判断是不是一组同一类的牌*/
            return false;
        }
        // The hand-size checks compare allCards with the type constants themselves. sanzhang is 3
        // and sandaiyi is 4, so a three passes only when the player holds exactly 3 cards, and a
        // three-with-one only at exactly 4. In both cases the play empties the hand.
        if(type == sanzhang && allCards != sanzhang){  /**三张牌只能在最后的时候打出*/
            return false;
        }
        if(type == sandaiyi && allCards != sandaiyi){  /**3带1只有在手中只有4张牌的时候才能打出*/
            return false;
        }
        // Both checks below pass only when the play uses every card the player holds, for example
        // eight cards played from a hand of eight.
        if(type == feijidaiyi && allCards != pokes.size()){  /**飞机带翅膀只有在最后一手全部打出时才能出*/
            return false;
        }
        if(type == sanshun && allCards != pokes.size()){  /**三顺只有在最后一手全部打出时才能单独打出*/
            return false;
        }
        return true;
    }
    /***
     * 通过数据本身。获取此牌的牌型。
     */
    public static int getPokeType(List<Card> pokes) {
        // Expects pokes sorted high to low by sort(). Shapes are tried from the shortest to the
        // longest and the first match is returned; a list that fits none ends as error.
        int len = pokes.size(); //获取牌格式：长度
        if (len == 1) {  //只有1张牌的时候，单牌
            return danpai;
        } else if (len == 2) {  //只有2张
            if (pokes.get(0).getName() == pokes.get(1).getName()) { //2张牌值一样，对牌
                return duipai;
            }
        } else if (len == 3) {  //只有三张
            if (pokes.get(0).getName() == pokes.get(1).getName()
                    && pokes.get(2).getName() == pokes.get(1).getName()) {  //三张牌一样，三张
                return sanzhang;
            }
        } else if (len == 4) {  //四张牌
            int firstCount = getPokeCount(pokes, pokes.get(0).getName());   //获取第一张牌有几张
            // In sorted order a triple sits either at the front (9,9,9,4, where the first card's
            // count is 3) or at the back (9,4,4,4, where the second card's count is 3), so these
            // two counts cover both layouts. This runs before the bomb test, which applies only
            // when all four names match.
            if(firstCount == 3 ||
                    getPokeCount(pokes, pokes.get(1).getName()) == 3){  //三带一 
                return sandaiyi;
            }
            if(firstCount == 4){
                return zhadan;
            }
            boolean shuangshunflag = true;
            for(int i = 0;i < len;i++){ 
                if(getPokeCount(pokes, pokes.get(i).getName()) != 2){
                    shuangshunflag = false;
                    break;
                }
            }
            if(shuangshunflag){ //双顺
                List<Card> tempPokes = new ArrayList<Card>();
                // Takes one card from each pair (indices 0 and 2) and checks that they are
                // consecutive: 7,7,6,6 gives 7,6 and is a double sequence, while 9,9,6,6 is not.
                for(int i = 0;i < len / 2;i++){  //每对取一张
                    tempPokes.add(i, pokes.get(i*2));
                }
                if (shunzi(tempPokes)) {  //判断双顺的牌顺序是否挨着
                    return shuangshun;
                }
            }
        }
        // The straight is tried before three-with-two, so five consecutive cards are always a
        // single sequence.
        if(len >= 5){
            if (shunzi(pokes)) {  //判断是否为单顺
                return danshun;
            }
            if (len == 5) {
                // Returns three-with-two as soon as any value occurs exactly three times among the
                // five cards.
                for(int i = 0;i < len;i++){ 
                    int firstCount = getPokeCount(pokes, pokes.get(i).getName());
                    if(firstCount == 3){
                        return sandaier;
                    }
                }
            }
        }
        if(len >= 6){
            // Uses the same sampling as the four-card branch, generalised: every value must occur
            // exactly 2 (or 3) times, and every second (or third) card must step down by one. For
            // example, 8,8,8,7,7,7 gives 8,7 and is a triple sequence.
            boolean shuangshunflag = true; //是否是双顺的牌格式 
            for(int i = 0;i < len;i++){
                if(getPokeCount(pokes, pokes.get(i).getName()) != 2){
                    shuangshunflag = false;
                    break;
                }
            }
            if(shuangshunflag){
                List<Card> tempPokes = new ArrayList<Card>();
                for(int i = 0;i < len / 2;i++){
                    tempPokes.add(i, pokes.get(i*2));
                }
                if (shunzi(tempPokes)) {  //判断双顺的牌顺序是否挨着
                    return shuangshun;
                }
            }         
            boolean sanshunflag = true;
            for(int i = 0;i < len;i++){ 
                if(getPokeCount(pokes,pokes.get(i).getName()) != 3){
                    sanshunflag = false;
                    break;
                }
            }        
            if(sanshunflag){
                List<Card> tempPokes = new ArrayList<Card>();
                for(int i = 0;i < len / 3;i++){
                    tempPokes.add(i, pokes.get(i*3));
                }
                if (shunzi(tempPokes)) {  //判断三顺的牌顺序是否挨着
                    return sanshun;
                }
            }   
        }
          if(len >= 7){ //飞机
            List<Card> tempPokes = new ArrayList<Card>();
            // cardNum holds the name of the last triple taken, with 0 meaning none yet. After a
            // triple is taken the index jumps by 3 and the loop adds 1 more, which lands inside
            // the next triple when the two are adjacent. For 9,9,9,8,8,8,4,3 the 9 is taken at
            // i=0, the 8 at i=4, and i then passes the end.
            int cardNum = 0;  //上一张牌
            for(int i = 0;i < pokes.size();i++){
                int c = getPokeCount(pokes,pokes.get(i).getName());//这张牌有几张
                if(c == 3){ //三带
                    if(cardNum == 0){   
                        tempPokes.add(pokes.get(i));
                        cardNum = pokes.get(i).getName();
                        i+=3;
                    }else{
                        if(cardNum - pokes.get(i).getName() == 1){
                            tempPokes.add(pokes.get(i));
                            cardNum = pokes.get(i).getName();
                            i+=3;
                        }else{
                            // A non-adjacent triple replaces the single triple collected so far.
                            // Once two or more adjacent triples are held, the scan stops.
                            if(tempPokes.size() < 2){ //如果只有一组，就继续
                                tempPokes.remove(tempPokes.size() - 1);
                                tempPokes.add(pokes.get(i));
                                cardNum = pokes.get(i).getName();
                                i+=3;
                            }else{
                                break;
                            }
                        }
                    }
                }
            }
            // Compares the triple count t with half of the other cards, (len - 3t) / 2. Two
            // triples in 10 cards give (10-6)/2 = 2, which is equal, so feiji. Two triples in 8
            // cards give (8-6)/2 = 1, which is fewer, so feijidaiyi. The triples are re-sorted
            // because shunzi needs them high to low.
            if(tempPokes.size() == (len - tempPokes.size()*3) / 2){
                sort(tempPokes);
                if(shunzi(tempPokes)){
                    return feiji;                        
                }
            }else if(tempPokes.size()  > (len - tempPokes.size()*3) / 2){
                sort(tempPokes);
                if(shunzi(tempPokes)){
                    return feijidaiyi;                            
                }
            }
        }
        
        return error;
    }
    /***
     * 判断排序之后的扑克牌是否为顺子
     * @param pokes
     * @return
     */
    public static boolean  shunzi(List<Card> pokes){
        // Walks a list already sorted high to low and requires each next name to be exactly one
        // less. The top name must be below 15, so any run reaching 15 or above fails. An empty
        // list makes get(0) throw, and a single card below 15 counts as a run.
        int start = pokes.get(0).getName();
        if (start < 15) { //最大牌值须小于15
            for (int i = 1; i < pokes.size(); i++) {
                int next = pokes.get(i).getName();
                if (start - next != 1) { //跳值
                    return false;
                }
                start = next;
            }
            return true;
        }else{
            return false;
        }
        
    }
    /***
     * 统计指定牌值在扑克中出现的次数
     * @param pokes
     * @param poke  牌值
     * @return  该牌值的数量
     */
    public static int getPokeCount(List<Card> pokes, int poke) {
        int count = 0;
        for (int i = 0; i < pokes.size(); i++) {
            if (pokes.get(i).getName() == poke) {
                count++;
            }
        }
        return count;
    }
    /***
     * 获取同牌型的值
     * @param pokes
     * @param pokeType
     * @return
     */
    public static int getPokeTypeValue(List<Card> pokes, int pokeType) {
        // Returns the number used to rank two plays of the same type. For most types this is the
        // first card, which is the highest when the list is sorted.
        switch (pokeType) {
            case danpai:
                return pokes.get(0).getName();
            case duipai:
                return pokes.get(0).getName();
            case sandaier:
            case sandaiyi: {
                // Slides a window of three cards and returns the first triple's name, so 9,9,9,4,4
                // ranks as 9. If no triple is found, the switch breaks and the method returns 0.
                for (int i = 0; i <= pokes.size() - 3; i++) {
                    if (pokes.get(i).getName() == pokes.get(i + 1).getName()
                            && pokes.get(i + 1).getName() == pokes.get(i + 2)
                                    .getName()) {
                        return pokes.get(i).getName();
                    }
                }
            }
              break; 
            case shuangshun:
            case danshun:
            case sanzhang:
            case sanshun:
                return pokes.get(0).getName();
            case zhadan: {
                return pokes.get(0).getName();
            }
            case feiji:
            case feijidaiyi:{
                // Repeats the triple scan of getPokeType, with the jump of 3 following every
                // triple seen, and returns the first triple collected, which is the highest of the
                // run. At least one value must occur three times; otherwise tempPokes.get(0)
                // throws.
                int cardNum = 0;  //上一张牌
                List<Card> tempPokes = new ArrayList<Card>();
                for(int i = 0;i < pokes.size();i++){
                    int c = getPokeCount(pokes,pokes.get(i).getName());//这张牌有几张
                    if(c == 3){ //三带
                        if(cardNum == 0){   
                            tempPokes.add(pokes.get(i));
                            cardNum = pokes.get(i).getName();
                        }else{
                            if(cardNum - pokes.get(i).getName() == 1){
                                tempPokes.add(pokes.get(i));
                                cardNum = pokes.get(i).getName();
                            }else{
                                if(tempPokes.size() < 2){ //如果只有一组，就继续
                                    tempPokes.remove(tempPokes.size() - 1);
                                    tempPokes.add(pokes.get(i));
                                    cardNum = pokes.get(i).getName();
                                }else{
                                    break;
                                }
                            }
                        }
                        i+=3;
                    }
                }
                return tempPokes.get(0).getName();
            }          
        }
        // error and any other type rank as 0.
        return 0;
    }
    /***
     * 当前牌与上一手比较，哪手牌大
     *
     * @return true 当前牌更大
     */
    public static boolean compare(List<Card> pokesLast, List<Card> pokesNext) {
        // An empty previous play means a lead, so any play is accepted.
        if(pokesLast.size() == 0){ //还没有打出牌
            return true;
        }
        // Plays compare by value only when they have the same type and the same count, and a tie
        // loses: two pairs of 8 give 8 >= 8, so the result is false. Two error-type plays of equal
        // size both rank 0 and also lose.
        int lastType = getPokeType(pokesLast); //获取上一手牌的类型
        int nextType = getPokeType(pokesNext); //获取下一手牌的类型
        //相同牌型，牌数一样大
        if (lastType == nextType
                && pokesLast.size() == pokesNext.size()) {
            //比较两手牌的牌型值
            if(getPokeTypeValue(pokesLast, lastType) >= getPokeTypeValue(pokesNext, nextType)) {
               return false;
            }else{
               return true;
            }
        }
        //上一手是炸弹，牌型或张数不同时压不了
        if (lastType == zhadan) {
            return false;
        }
        //下一手是炸弹，上一手不是炸弹
        if (nextType == zhadan) {
            return true;
        }

        // Every other mismatch in type or size, such as a longer straight against a shorter one,
        // cannot beat the previous play.
        return false;
    }
    /***
     * 获取提示牌
     *
     * @param pokes 手中的牌
     * @param lastOutcards 上家出的牌
     * @param nextOutcards 上家没有出牌时参照的牌
     * @param nextCardNum  下家剩余的牌数
     * @param tips 第几次提示
     * @return 点了多次提示，返回不同的牌型，没有，返回null
     */
    
	public static List<Card> findTipsCard(List<Card> pokes, List<Card> lastOutcards,
            List<Card> nextOutcards, int nextCardNum/*下家的牌数*/,
            int tips) {
		// Any exception in the body, including a null lastOutcards or an out-of-range group index,
		// is printed and turns into a null result.
		try {
			List<Card> cardPokes;
			// When lastOutcards has nothing to follow, nextOutcards becomes the reference. When
			// that is also null or empty, the hand leads freely.
			if(lastOutcards.size()==0){
				/**上家没有出牌，参照nextOutcards*/
				cardPokes = nextOutcards;
			}else{
				/**跟牌*/
				cardPokes = lastOutcards;
			}
			if (cardPokes == null || cardPokes.size() == 0) {
				/**自由出牌：依次尝试飞机、单顺、三张、双顺、对牌、单牌、炸弹*/
				AnalyzePoke analyze = AnalyzePoke.getInstance();
				// The shared analyzer is loaded with this hand before any group is read from it.
				analyze.setPokes(pokes);
				/**飞机带个数*/
				Vector<List<Card>> card_sanshun = analyze.getCard_sanshun();
				if(card_sanshun .size()>0){
					// (size + tips - 1) % size makes tips=1 pick the first group and tips=2 the
					// second; with 3 groups, tips=4 wraps back to the first. The three-of-a-kind,
					// pair, single and bomb choices below use tips % size instead, so tips=1 picks
					// their second entry when there is more than one.
					List<Card> cardArray = card_sanshun.elementAt((card_sanshun.size()+tips-1) % card_sanshun.size());
					// A run of 3k cards needs 2k wing cards, and these must be fewer than the
					// cards outside the run. For a 6-card run that means 4 < hand - 6, so the hand
					// needs at least 11 cards. Otherwise the whole hand is suggested.
					if(cardArray.size() / 3 * 2 < pokes.size() - cardArray.size()){ //可以出带单
						int count = 0;
						List<Card> desArray = new ArrayList<Card>();
						for(int i = 0;i < cardArray.size();i++){
							desArray.add(cardArray.get(i));
						}
						// Wings are taken from the end of the hand backwards, skipping any card
						// whose name lies within the run's range, so the run stays intact.
						for(int i = pokes.size() - 1;i >= 0;i--){
							if(pokes.get(i).getName() > cardArray.get(0).getName()
									|| pokes.get(i).getName() < cardArray.get(cardArray.size() -1).getName()){ //不破坏当前牌形式，添加别的
								desArray.add(pokes.get(i));
								count++;
							}						
							if(count == cardArray.size() / 3 * 2){
								break;
							}
						}					
						return desArray;							
					}else{
						/**带牌不够，直接出完*/
						return pokes;
					}
				}
				/**单顺*/
				Vector<List<Card>> card_danshun = analyze.getCard_danshun();
				if(card_danshun .size()>0){
					List<Card> cardArray = card_danshun.elementAt((card_danshun.size() + tips - 1) % card_danshun.size());
					return cardArray;
				}
				/**三张带二*/
				Vector<List<Card>> card_sanzhang = analyze.getCard_sanzhang();
				if(card_sanzhang.size()>0){
					List<Card> sanzhangArray = new ArrayList<Card>();
					List<Card> cardArray = card_sanzhang.elementAt(tips % card_sanzhang.size());
					int count = 0;
					// Three-with-two needs more than two cards outside the triple. The two added
					// cards are any cards with a different name, taken from the end of the hand.
					if (2 < pokes.size() - cardArray.size()) { 
						for (int i = 0; i < cardArray.size(); i++) {
							sanzhangArray.add(cardArray.get(i));
						}
						for (int i = pokes.size() - 1; i >= 0; i--) {
							if (pokes.get(i).getName() < cardArray.get(0).getName()
									|| pokes.get(i).getName() > cardArray.get(0).getName()) {
								sanzhangArray.add(pokes.get(i));
								count++;
							}
							if (count == 2) {
								break;
							}
						}
						return sanzhangArray;
					} else {
						return pokes;
					}
				}
				/**双顺*/
				Vector<List<Card>> card_shuangshun = analyze.getCard_shuangshun();
				if(card_shuangshun.size()>0){
					List<Card> cardArray = card_shuangshun.elementAt((card_shuangshun.size() + tips - 1) % card_shuangshun.size());
					return cardArray;
				}
				/**对牌*/
				Vector<List<Card>> card_duipai = analyze.getCard_duipai();
				if(card_duipai.size()>0){
					return card_duipai.elementAt(tips % card_duipai.size());
				}
				/**单牌*/
				Vector<List<Card>> card_danpai = analyze.getCard_danpai();
				Vector<List<Card>> card_sanpai = analyze.getCard_sanpai();
				if(card_danpai.size()>0){
					if (nextCardNum == 1)
						/**下家只剩一张牌时，出最大的散牌*/
						return card_sanpai
								.elementAt(card_sanpai.size() - 1);
					return card_danpai.elementAt(tips % card_danpai.size());
				}
				/**出炸弹。*/
				Vector<List<Card>> card_zhadan = analyze.getCard_zhadan();
				if(card_zhadan.size()>0)
					return card_zhadan.elementAt(tips % card_zhadan.size());
				// Nothing matched any group, so the whole hand is offered.
				return pokes;
			}else{	
				// The type, rank and length of the play to beat drive every case below. Each case
				// collects beating candidates in fanhui and picks one with tips % fanhui.size().
				int cardType = getPokeType(cardPokes);
				int cardValue = getPokeTypeValue(cardPokes, cardType);
				int cardLength = cardPokes.size();
				AnalyzePoke analyze = AnalyzePoke.getInstance();
				analyze.setPokes(pokes);
				Vector<List<Card>> fanhui = new Vector<List<Card>>();
	
				if(cardLength > pokes.size()){
					/**上家出的牌比手牌还多，只能出炸弹*/
					Vector<List<Card>> temp = analyze.getCard_zhadan();
					int size = temp.size();
					if (size > 0) {
						return temp.elementAt(tips % size);
					} else {
						return null;
					}
				}
				int size ;
				switch (cardType) {
				case danpai:
					/**下家只剩一张牌时，出最大的散牌*/
					// Only the top card of the hand is checked against cardValue. The suggested
					// scattered single is not checked.
					if (nextCardNum == 1 && pokes.get(0).getName()>cardValue) {
						return analyze.getCard_sanpai()
								.get((analyze.getCard_sanpai().size() - 1));
					}
					// Singles are tried first, then the scattered singles. fanhui is still empty
					// when the second loop starts, because any match in the first loop has already
					// returned.
					Vector<List<Card>> temp = analyze.getCard_danpai();
					size = temp.size();

					for (int i = 0; i < size; i++) {						
						List<Card> cardArray = temp.get(i);				
						int v =getPokeTypeValue(cardArray, getPokeType(cardArray));
						if(v>cardValue){
							fanhui.add(cardArray);
						}
					}
					if(fanhui.size()>0){
						return fanhui.get(tips % fanhui.size());
					}
					temp = analyze.getCard_sanpai();
					size = temp.size();
					for (int i = 0; i < size; i++) {						
						List<Card> cardArray = temp.get(i);				
						int v =getPokeTypeValue(cardArray, getPokeType(cardArray));
						if(v>cardValue){
							fanhui.add(cardArray);
						}
					}
					if(fanhui.size()>0){
						if (nextCardNum == 1)
							/**下家只剩一张牌时，出能压住的最后一张*/
							return fanhui.get(fanhui.size() - 1);
						return fanhui.get(tips % fanhui.size());
					}
				
				break;
				case duipai:
					/***/
					temp = analyze.getCard_duipai();
					// Plain pairs are tried first, then pairs split from double sequences, then
					// two cards taken from a triple. Each stage runs only when the earlier ones
					// found nothing.
					size = temp.size();
					for (int i = 0; i < size; i++) {						
						List<Card> cardArray = temp.get(i);				
						int v =getPokeTypeValue(cardArray, getPokeType(cardArray));
						if(v>cardValue){
							fanhui.add(cardArray);
						}
					}
					if(fanhui.size()>0){
						return fanhui.get(tips % fanhui.size());
					}else{
						temp = analyze.getCard_shuangshun();
						size = temp.size();
						for (int i = 0; i < size; i++) {	
							List<Card> cardArray = temp.get(i);	
							// j-1 and j are the two cards of one pair, lowest pair first.
							// Entries already in fanhui stay there when this loop moves on to the
							// next run.
							for (int j = cardArray.size() - 1; j > 0; j -= 2) {
								Card v = cardArray.get(j - 1);
								if (v.getName() > cardValue) {
									List<Card> duizi = new ArrayList<Card>();
									duizi.add(cardArray.get(j - 1));
									duizi.add(cardArray.get(j));
									fanhui.add(duizi);
								}
							}
							if (fanhui.size() > 0) {
								return fanhui.get(tips % fanhui.size());
							}
						}
						
						
						// A beating triple gives up its first two cards as a pair.
						temp = analyze.getCard_sanzhang();
						size = temp.size();
						for (int i = 0; i < size; i++) {	
							List<Card> cardArray = temp.get(i);
							int v = cardArray.get(0).getName();
							if (v > cardValue) {
								List<Card> duizi = new ArrayList<Card>();
								duizi.add(cardArray.get(0));
								duizi.add(cardArray.get(1));
								fanhui.add(duizi);
							}
						}
						if (fanhui.size() > 0) {
							return fanhui.get(tips % fanhui.size());
						}
					}
					break;
				case danshun:
					/***/
					temp = analyze.getCard_danshun();
					size = temp.size();
					for (int i = 0; i < size; i++) {						
						List<Card> danshun = temp.get(i);				
						// A longer run can answer a shorter straight by offering its first
						// cardLength cards, which are the highest ones. Against 7,6,5,4,3 (value
						// 7), the run 10 down to 3 yields 10,9,8,7,6.
						if(danshun.size()>= cardLength){
							if(cardValue < getPokeTypeValue(danshun, PokeType.danshun)){
								List<Card> dansuns = new ArrayList<Card>();
								for(int k=0;k<cardLength;k++){
									dansuns.add(danshun.get(k));
								}
								fanhui.add(dansuns);
							}
						}
					}
					if(fanhui.size()>0){
						return fanhui.get(tips % fanhui.size());
					}
					break;
				case shuangshun:
					/***/
					temp = analyze.getCard_shuangshun();
					size = temp.size();
					// Uses the same trimming as for straights, but groups are read from last to
					// first, so tips=0 picks the candidate from the last group.
					for (int i = size - 1; i >= 0; i--) {// 从后往前遍历
						List<Card> cardArray = temp.get(i);
						if (cardArray.size() >= cardLength) {
							if (cardValue < getPokeTypeValue(cardArray, shuangshun)) {
								List<Card> shuangsuns = new ArrayList<Card>();
								for (int k = 0; k < cardLength; k++) {
									shuangsuns.add(cardArray.get(k));
								}
								fanhui.add(shuangsuns);
							}
						}
					}
					if(fanhui.size()>0){
						return fanhui.get(tips % fanhui.size());
					}
					break;
				case feiji:
					/***/
					temp = analyze.getCard_sanshun();
					size = temp.size();		
					for (int i = size -1; i >= 0; i--) {		/**从后往前遍历*/
						List<Card> cardArray = temp.get(i);
						// Against a 10-card plane, cardLength*3/5 = 6, so runs of at least 6 cards
						// qualify and 6/3*2 = 4 wings are added.
						if(cardLength*3/5<=cardArray.size()){
							if(cardValue < getPokeTypeValue(cardArray, feiji)){
								// Only the run's highest cardLength*3/5 cards are played, so the
								// plane has the previous play's length; wings come from outside the
								// whole run.
								int runLength = cardLength*3/5;
								if(runLength / 3 * 2 <= pokes.size() - cardArray.size()){ //可以出带单
									int count = 0;
									List<Card> desArray = new ArrayList<Card>();
									for(int k=0;k<runLength;k++){
										desArray.add(cardArray.get(k));
									}
									for(int j = pokes.size() - 1;j >= 0;j--){
										if(pokes.get(j).getName() > cardArray.get(0).getName()
												|| pokes.get(j).getName() < cardArray.get(cardArray.size() -1).getName()){ 
											desArray.add(pokes.get(j));
											count++;
										}						
										if(count == runLength / 3 * 2){
											break;
										}
									}					
									// The finished suggestion is re-sorted high to low, which
									// mixes the wings in among the triples.
									sort(desArray);
									fanhui.add(desArray);							
								}
							}
						}
					}
					if(fanhui.size()>0){
						return fanhui.get(tips % fanhui.size());
					}
					break;
				// These types collect nothing and go straight to the bomb fallback below.
				case sandaiyi:
					break;
				case feijidaiyi:
					break;
				case sandaier:
					temp = analyze.getCard_sanzhang();
					size = temp.size();
					for (int i = 0; i < size; i++) {	
						List<Card> cardArray = temp.get(i);
						int v = cardArray.get(0).getName();
						if (v > cardValue) {
							List<Card> sanzhangArray = new ArrayList<Card>();
							int count = 0;
							// Needs at least two cards outside the triple. The check after each
							// group returns once fanhui is non-empty, so the first beating triple
							// with enough spare cards is the one offered.
							if (2 <= pokes.size() - cardArray.size()) {
								for (int k = 0; k < cardArray.size(); k++) {
									sanzhangArray.add(cardArray.get(k));
								}
								for (int j = pokes.size() - 1; j >= 0; j--) {
									if (pokes.get(j).getName() != cardArray.get(0).getName()) {
										sanzhangArray.add(pokes.get(j));
										count++;
									}
									if (count == 2) {
										break;
									}
								}
								fanhui.add(sanzhangArray);
							}
						}
						if (fanhui.size() > 0) {
							return fanhui.get(tips % fanhui.size());
						}
					}
					break;
				case sanshun:
					break;
				case zhadan:
					temp = analyze.getCard_zhadan();
					size =temp.size();
					if(size>0){
						for (int i = 0; i < size; i++) {
							List<Card> zd = temp.elementAt(i);
							// A bomb answers a bomb only with a higher value.
							if(cardValue < getPokeTypeValue(zd,zhadan)){
								fanhui.add(zd);
							}
						}
					}
					if(fanhui.size()>0){
						return fanhui.get(tips % fanhui.size());
					}
					break;
				}
				/*能压的牌都没有，出炸弹（上家出的是炸弹时除外）*/
				Vector<List<Card>> temp = analyze.getCard_zhadan();
				size =temp.size();
				// Any bomb, whatever its value, is the last resort unless the reference is itself
				// a bomb. Otherwise the method falls through to null.
				if(size>0 && cardType!= zhadan){
					return temp.elementAt(tips % size);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return null;
    }
}
