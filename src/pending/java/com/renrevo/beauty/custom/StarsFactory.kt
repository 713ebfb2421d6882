package com.renrevo.beauty.custom

class StarsFactory : NodeFactory {

    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): Result {
        // Attributes are ignored; a stars node carries only id and inputs.
        return Result(StarsNode(id, inputs), emptyList())
    }

}
