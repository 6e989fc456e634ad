package com.rallatix.app.logic;

/**
 * Numeric type codes. The gaps at 11 and 13 mean these values act as identifiers, not a ranking.
 */
public interface PokeType {
    int error = 12;
    int danpai = 1;
    int duipai = 2;
    int sanzhang = 3; //三张
    int sandaiyi = 4; //3带1
    int danshun = 5; //单顺
    int shuangshun = 6; //双顺
    int sanshun = 7; //三顺
    int sandaier = 8; //3带2
    int feijidaiyi = 9; //三顺带翅膀
    int zhadan = 10; //炸弹
    int feiji = 13;
    /**
     * Direction values share this interface but are not card types.
     */
    int dirH = 0; //方向：横向 
    int dirV = 1; //方向：纵向 
}
