package users.ntnu.fkh.basic.p10gravity_pkg;

/**
 * Holds no fields or methods and adds no behaviour to the model.
 */
class p10gravity$1 {}
